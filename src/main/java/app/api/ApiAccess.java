/*
 * Builds the ApiService for Dagger from the backend Retrofit and rejects a null result.
 */
package app.api;

import app.backend.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiAccess implements Factory {
    /**
     * A null backendRetrofit fails at createService's parameter check before Retrofit is called.
     */
    public static ApiService provideApi(Retrofit backendRetrofit) {
        // Goes through the shared ApiModule.factory.
        return Preconditions.checkNotNullFromProvides(ApiModule.factory.createService(backendRetrofit));
    }
}
