package tokenmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kodeauth.KodeAuthBackend;

import retrofit2.Retrofit;

/**
 * The token API (KodeAuth), built on the plain Retrofit.
 */
public abstract class TokenApiModule_ProvideApiFactory implements Factory {
  public static KodeAuthBackend provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(KodeAuthBackend.class));
  }
}
