/*
 * Dagger provider that returns NetworkModule's alternate Retrofit for a context and fails at once
 * if that result is null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RetrofitAltModule implements Factory {
  public static Retrofit provideRetrofitAlt(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAltRetrofit(context));
  }
}
