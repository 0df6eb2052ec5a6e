package translation;

import app.translation.TranslationFragment;

/**
 * app.translation.BaseFragment casts its generated component to this interface to inject the
 * feedback dialog.
 */
public interface TranslationInjector {
  void injectFeedbackFragment(TranslationFragment fragment);
}
