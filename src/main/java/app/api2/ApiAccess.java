package app.api2;

import app.backend.ApiService;

import nb.c_2;
import nb.d_2;

import retrofit2.g0_2;

public abstract class ApiAccess implements d_2 {
    public static ApiService provideApi(g0_2 backendRetrofit) {
        // Goes through the shared ApiModule.factory.
        return (ApiService) c_2.c(ApiModule.factory.createService(backendRetrofit));
    }
}
