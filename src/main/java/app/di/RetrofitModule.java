/*
 * Dagger provider that builds the default Retrofit from a Context through the NetworkModule
 * singleton; a null result fails at injection time instead of surfacing later.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RetrofitModule implements Factory {
  public static Retrofit provideRetrofit(Context context) {
    // Delegates to NetworkModule.INSTANCE.provideRetrofit, then passes the result through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context));
  }
}
