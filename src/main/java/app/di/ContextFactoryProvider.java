package app.di;

import android.content.Context;

import app.speech.TtsWrapper;
import inject.CallUtils;
import inject.NetworkApi;

public abstract class ContextFactoryProvider implements NetworkApi {
  public static TtsWrapper provide(ContextFactory factory, Context context) {
    // Delegates to the factory, then passes the result through CallUtils.checkNotNull.
    return CallUtils.checkNotNull(factory.create(context));
  }
}
