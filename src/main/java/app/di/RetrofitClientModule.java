package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.RequestAuthenticator;

import retrofit2.Retrofit;
import userstore.UserRepository;

public abstract class RetrofitClientModule implements Factory {
  public static Retrofit provideRetrofit(UserRepository client, Context context, RequestAuthenticator config) {
    // Builds the client Retrofit through NetworkModule.INSTANCE from the given client, context and
    // config.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClientRetrofit(client, context, config));
  }
}
