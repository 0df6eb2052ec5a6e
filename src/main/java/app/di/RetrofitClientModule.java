package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.RequestAuthenticator;

import retrofit2.Retrofit;
import userstore.UserRepository;

public abstract class RetrofitClientModule implements Factory {
  public static Retrofit provideRetrofit(UserRepository userRepository, Context context, RequestAuthenticator authenticator) {
    // Builds the client Retrofit through NetworkModule.INSTANCE from the given user repository,
    // context and authenticator.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClientRetrofit(userRepository, context, authenticator));
  }
}
