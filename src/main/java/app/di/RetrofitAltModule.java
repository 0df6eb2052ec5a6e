package app.di;

import android.content.Context;

import inject.CallUtils;
import inject.NetworkApi;

import retrofit2.Retrofit;

public abstract class RetrofitAltModule implements NetworkApi {
  public static Retrofit provideRetrofitAlt(Context context) {
    // Same as RetrofitModule, but uses NetworkModule's provideAltRetrofit builder instead of
    // provideRetrofit.
    return CallUtils.checkNotNull(NetworkModule.INSTANCE.provideAltRetrofit(context));
  }
}
