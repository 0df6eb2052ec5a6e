package app.di;

import android.content.Context;

import app.speech.TtsWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextFactoryProvider implements Factory {
  public static TtsWrapper provide(ContextFactory factory, Context context) {
    // Delegates to the factory, then passes the result through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(factory.create(context));
  }
}
