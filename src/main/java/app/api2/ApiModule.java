package app.api2;

import app.backend.ApiService;

import fc.s_2;

import retrofit2.g0_2;

public interface ApiModule {

    ServiceFactory factory = ServiceFactory.instance;

    final class ServiceFactory {

        /**
         * Single shared factory; the private constructor prevents other instances.
         */
        static final ServiceFactory instance = new ServiceFactory();

        private ServiceFactory() {
        }

        /**
         * The cast assumes the object created for ApiService.class implements ApiService.
         */
        public final ApiService createService(g0_2 backendRetrofit) {
            s_2.f(backendRetrofit, "backendRetrofit");
            Object create = backendRetrofit.b(ApiService.class);
            s_2.e(create, "create(...)");
            return (ApiService) create;
        }
    }
}
