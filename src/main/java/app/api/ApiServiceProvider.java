/*
 * Exposes the StatsBackend built by ApiServiceHolder as a Dagger provision, and fails if the
 * created service is null.
 */
package app.api;

import com.zenvavio.kamusku.module.stats.backend.StatsBackend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements Factory {
  public static StatsBackend provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceHolder.Companion.createService(retrofit));
  }
}
