package app.api;

import app.backend.StatsBackend;

import app.ads.Factory;
import nb.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements Factory {
  /**
   * Static entry point that delegates to ApiServiceHolder.Companion.createService.
   */
  public static StatsBackend provideService(Retrofit retrofit) {
    return (StatsBackend) Preconditions.c(ApiServiceHolder.Companion.createService(retrofit));
  }
}
