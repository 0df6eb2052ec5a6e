package com.zenvavio.kamusku.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrito.kamusku.R;

/**
 * Wires DictionaryFragment's buttons and result list to its methods by id. Every id is required,
 * so a layout lacking one makes construction fail.
 */
public final class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  /**
   * The bound views are kept so that unbind can detach their listeners.
   */
  private View translateImageButton;

  private View clearImageButton;

  private View speakImageButton;

  private View speakTranslationImageButton;

  private View copyImageButton;

  private View shareImageButton;

  private View speechToTextImageButton;

  private View searchResultListView;

  public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.translateImageButton, "method 'translateOnline'");
    translateImageButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls translateOnline only once. The same holds for every button below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.translateOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearImageButton, "method 'clearText'");
    clearImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.speakImageButton, "method 'speakInput'");
    speakImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.speakInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.speakTranslationImageButton, "method 'speakTranslation'");
    speakTranslationImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.speakTranslation();
      }
    });
    view = Utils.findRequiredView(source, R.id.copyImageButton, "method 'copyTranslate'");
    copyImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.copyTranslate();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageButton, "method 'shareTranslate'");
    shareImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareTranslate();
      }
    });
    view = Utils.findRequiredView(source, R.id.speechToTextImageButton, "method 'speechToText'");
    speechToTextImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.speechToText();
      }
    });
    // The list takes an item-click listener instead, which passes the tapped position to
    // selectTranslate.
    view = Utils.findRequiredView(source, R.id.searchResultListView, "method 'selectTranslate'");
    searchResultListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.selectTranslate(position);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind throws instead of calling into null
    // views.
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    translateImageButton.setOnClickListener(null);
    translateImageButton = null;
    clearImageButton.setOnClickListener(null);
    clearImageButton = null;
    speakImageButton.setOnClickListener(null);
    speakImageButton = null;
    speakTranslationImageButton.setOnClickListener(null);
    speakTranslationImageButton = null;
    copyImageButton.setOnClickListener(null);
    copyImageButton = null;
    shareImageButton.setOnClickListener(null);
    shareImageButton = null;
    speechToTextImageButton.setOnClickListener(null);
    speechToTextImageButton = null;
    ((AdapterView<?>) searchResultListView).setOnItemClickListener(null);
    searchResultListView = null;
  }
}
