/*
 * Builds a TtsWrapper from an Android Context, rejecting a null context through Kotlin's parameter
 * check.
 */
package app.di;

import android.content.Context;

import app.speech.TtsWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ContextFactory {
  public final TtsWrapper create(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return new TtsWrapper(context);
  }
}
