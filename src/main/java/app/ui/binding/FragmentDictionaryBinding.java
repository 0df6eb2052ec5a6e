/*
 * Base data-binding class for the dictionary screen. It exposes the ad frames, scroll view,
 * translation result list and three included-layout bindings, and it holds the SearchViewModel
 * that a subclass applies to those views. Instances come from inflateInternal, which inflates
 * fragment_dictionary and returns its binding. The view model is stored only through the abstract
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrito.kamusku.R;

import app.search.SearchViewModel;

public abstract class FragmentDictionaryBinding extends ViewDataBinding {
  public final FrameLayout adFrameLayout;

  public final ScrollView scrollView;

  public final FrameLayout bigBannerFrame;

  public final RecyclerView onlineTranslationResultRecyclerView;

  public final CardListBinding includeSearchResult;

  public final EditorCardBinding includeTextInput;

  public final ContentBaseBinding includeToolbar;

  protected SearchViewModel mViewModel;

  /**
   * Some parameter names differ from field names: bigBannerAdFrameLayout is stored in
   * bigBannerFrame, and recyclerView in onlineTranslationResultRecyclerView.
   */
  protected FragmentDictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrameLayout, ScrollView scrollView, FrameLayout bigBannerAdFrameLayout,
      RecyclerView recyclerView, CardListBinding includeSearchResult,
      EditorCardBinding includeTextInput, ContentBaseBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrameLayout = adFrameLayout;
    this.scrollView = scrollView;
    this.bigBannerFrame = bigBannerAdFrameLayout;
    this.onlineTranslationResultRecyclerView = recyclerView;
    this.includeSearchResult = includeSearchResult;
    this.includeTextInput = includeTextInput;
    this.includeToolbar = includeToolbar;
  }

  /**
   * Returns null until a view model has been stored.
   */
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(SearchViewModel viewModel);

  public static FragmentDictionaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but null is passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentDictionaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed straight to the library's inflation. component may be null, as the
    // three-argument overload passes.
    return inflateInternal(inflater, R.layout.fragment_dictionary, root, attachToRoot, component);
  }
}
