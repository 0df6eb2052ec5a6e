package app.di

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import network.RequestAuthenticator
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import userstore.UserRepository

/**
 * Builds the app's Retrofits. All of them reach the app's server, whose URL is one setting: the system property
 * SERVER_URL_PROPERTY (the start and the tests point it at the stand-in server, stubs/server, on this machine).
 * Moshi finds the DTOs' generated JsonAdapters by name.
 */
object NetworkModule {
    const val SERVER_URL_PROPERTY = "kamusku.server.url"
    private const val DEFAULT_SERVER_URL = "http://localhost:8080/"

    private val moshi = Moshi.Builder().build()
    private val http = OkHttpClient()

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL))
        .client(client)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /** Not signed in: KodeAuth. */
    fun provideRetrofit(context: Context): Retrofit = retrofit(http)

    /** Online translation. */
    fun provideAltRetrofit(context: Context): Retrofit = retrofit(http)

    /** Sends the signed-in user's access token; the authenticator refreshes it when the server refuses it. */
    fun provideClientRetrofit(userRepository: UserRepository, context: Context, authenticator: RequestAuthenticator): Retrofit =
        retrofit(http.newBuilder()
            .addInterceptor { chain ->
                val user = userRepository.currentUser()
                val request = chain.request()
                chain.proceed(
                    if (user == null) request
                    else request.newBuilder().header("Authorization", "Bearer ${user.accessToken}").build()
                )
            }
            .authenticator(authenticator)
            .build())
}
