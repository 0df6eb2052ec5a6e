package app.api;

import app.backend.StatsBackend;

import fc.DefaultConstructorMarker;
import fc.Intrinsics;

import retrofit2.Retrofit;

/**
 * Holds the factory that turns a Retrofit instance into the StatsBackend API.
 */
public abstract class ApiServiceHolder {
  public static final ApiServiceFactory Companion = new ApiServiceFactory(null);

  public static final class ApiServiceFactory {
    private ApiServiceFactory() {
    }

    /**
     * Retrofit builds the implementation from the StatsBackend interface's annotations, so the
     * Retrofit instance must already be configured.
     */
    public final StatsBackend createService(Retrofit retrofit) {
      Intrinsics.f(retrofit, "retrofit");
      final Object create = retrofit.create(StatsBackend.class);
      Intrinsics.e(create, "create(...)");
      return (StatsBackend) create;
    }

    public ApiServiceFactory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
