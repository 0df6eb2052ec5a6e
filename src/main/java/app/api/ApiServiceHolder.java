/*
 * Builds the StatsBackend service from a Retrofit instance through one shared Companion factory.
 * Retrofit generates the implementation from the interface, and the result is null-checked before
 * the cast.
 */
package app.api;

import com.zenvavio.kamusku.module.stats.backend.StatsBackend;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public abstract class ApiServiceHolder {
  public static final ApiServiceFactory Companion = new ApiServiceFactory(null);

  public static final class ApiServiceFactory {
    private ApiServiceFactory() {
    }

    public final StatsBackend createService(Retrofit retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // A null Retrofit argument or a null result fails at once, naming the parameter or
      // expression.
      final Object create = retrofit.create(StatsBackend.class);
      Intrinsics.checkNotNullExpressionValue(create, "create(...)");
      return (StatsBackend) create;
    }

    public ApiServiceFactory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
