package remotemodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import translation.TranslationBackend;

import retrofit2.Retrofit;

/**
 * The online translation API, built on the third Retrofit.
 */
public abstract class RemoteServiceModule_ProvideServiceFactory implements Factory {
  public static TranslationBackend provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(TranslationBackend.class));
  }
}
