// Stand-in for the NetworkResponseAdapter library (com.haroldadmin.cnradapter), which no registry here serves:
// written from the app's callers, with only what they use. A Retrofit call whose result type is NetworkResponse gives
// Success for a 2xx answer, ServerError (with the HTTP code) for any other answer, NetworkError when no answer came.
package com.haroldadmin.cnradapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

sealed class NetworkResponse<out T : Any> {
    class Success<T : Any>(val body: T) : NetworkResponse<T>()
    class ServerError(val code: Int) : NetworkResponse<Nothing>()
    class NetworkError(val error: IOException) : NetworkResponse<Nothing>()
}

/** Added to the Retrofit builder: adapts `suspend fun x(): NetworkResponse<T>` (and `Call<NetworkResponse<T>>`). */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != NetworkResponse::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call)
        }
    }
}

private class NetworkResponseCall<T : Any>(private val delegate: Call<T>) : Call<NetworkResponse<T>> {
    private fun result(response: Response<T>): NetworkResponse<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) NetworkResponse.Success(body) else NetworkResponse.ServerError(response.code())
    }

    override fun enqueue(callback: Callback<NetworkResponse<T>>) = delegate.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(result(response)))

        override fun onFailure(call: Call<T>, t: Throwable) =
            if (t is IOException) callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResponse.NetworkError(t)))
            else callback.onFailure(this@NetworkResponseCall, t)
    })

    override fun execute(): Response<NetworkResponse<T>> = try {
        Response.success(result(delegate.execute()))
    } catch (e: IOException) {
        Response.success(NetworkResponse.NetworkError(e))
    }

    override fun clone(): Call<NetworkResponse<T>> = NetworkResponseCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
