package feedbackmodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feedback.FeedbackBackend;

import retrofit2.Retrofit;

/**
 * The translation feedback API, built on the signed-in client Retrofit.
 */
public abstract class FeedbackApiModule_ProvideFeedbackFactory implements Factory {
  public static FeedbackBackend provideFeedback(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(FeedbackBackend.class));
  }
}
