package app.di;

import android.content.Context;

import config.ApiConfig;
import inject.CallUtils;
import inject.NetworkApi;
import network.ApiClient;

import retrofit2.Retrofit;

public abstract class RetrofitClientModule implements NetworkApi {
  public static Retrofit provideRetrofit(ApiClient client, Context context, ApiConfig config) {
    // Builds the client Retrofit through NetworkModule.INSTANCE from the given client, context and
    // config.
    return CallUtils.checkNotNull(NetworkModule.INSTANCE.provideClientRetrofit(client, context, config));
  }
}
