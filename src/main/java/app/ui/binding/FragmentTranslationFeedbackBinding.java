/*
 * Base data-binding class for the translation feedback form. It exposes two buttons, a progress
 * bar and the feedback text field, and holds the FeedbackViewModel that a subclass applies to
 * them. The view model is stored only through the abstract setViewModel. Instances come from
 * inflateInternal on fragment_translation_feedback.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrito.kamusku.R;
import com.google.android.material.button.MaterialButton;

import app.translation.FeedbackViewModel;

public abstract class FragmentTranslationFeedbackBinding extends ViewDataBinding {
  public final MaterialButton primaryButton;

  public final ProgressBar progressBar;

  public final MaterialButton secondaryButton;

  public final AppCompatEditText feedbackEditText;

  protected FeedbackViewModel mViewModel;

  protected FragmentTranslationFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton primaryButton, ProgressBar progressBar,
      MaterialButton secondaryButton, AppCompatEditText feedbackEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.feedbackEditText = feedbackEditText;
  }

  /**
   * Returns null until a view model has been stored.
   */
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(FeedbackViewModel viewModel);

  public static FragmentTranslationFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentTranslationFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot goes straight to the library's inflation, and component may be null, as the
    // three-argument overload passes.
    return inflateInternal(inflater, R.layout.fragment_translation_feedback, root, attachToRoot, component);
  }
}
