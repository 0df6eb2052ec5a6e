package app.di;

import android.content.Context;

import inject.CallUtils;
import inject.NetworkApi;

import retrofit2.Retrofit;

public abstract class RetrofitModule implements NetworkApi {
  public static Retrofit provideRetrofit(Context context) {
    // Delegates to NetworkModule.INSTANCE.provideRetrofit, then passes the result through
    // CallUtils.checkNotNull.
    return CallUtils.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(context));
  }
}
