/*
 * Builds the backend API service by asking a caller-supplied Retrofit instance to implement
 * ApiService; the interface constant exposes the one shared factory instance.
 */
package app.api;

import app.backend.ApiService;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public interface ApiModule {

    ServiceFactory factory = ServiceFactory.instance;

    final class ServiceFactory {

        static final ServiceFactory instance = new ServiceFactory();

        private ServiceFactory() {
        }

        public final ApiService createService(Retrofit backendRetrofit) {
            Intrinsics.checkNotNullParameter(backendRetrofit, "backendRetrofit");
            Object create = backendRetrofit.create(ApiService.class);
            // Kotlin's intrinsic check throws NullPointerException if Retrofit returned null, so
            // callers never receive a null service.
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            return (ApiService) create;
        }
    }
}
