/*
 * Turns a layout id into its binding in two steps: INTERNAL_LAYOUT_ID_LOOKUP maps the R.layout id
 * to a local constant from 1 to 7, and the switch checks the root view's tag before it constructs
 * the binding class for that constant. getLayoutId goes the other way, from a tag string to an
 * R.layout id, and convertBrIdToString names BR ids. Both read static tables in nested classes.
 * Layouts this mapper does not know yield null or 0, and collectDependencies adds the library's
 * base-adapter mapper.
 */
package com.alrito.kamusku;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.CardListItemBinding;
import app.ui.binding.DictionaryEntryBindingImpl;
import app.ui.binding.EditorCardItemBinding;
import app.ui.binding.FragmentDictionaryBindingImpl;
import app.ui.binding.LanguageSwapBindingImpl;
import app.ui.binding.ProgressInputBinding;
import app.ui.binding.TranslationResultBindingImpl;

/**
 * Maps each data-binding layout to its binding class (what the data-binding compiler would
 * generate). A layout's root carries the tag layout/NAME_0, which is checked before the binding is
 * made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTDICTIONARY = 1;

  private static final int LAYOUT_FRAGMENTTRANSLATIONFEEDBACK = 2;

  private static final int LAYOUT_INCLUDESEARCHRESULT = 3;

  private static final int LAYOUT_INCLUDETEXTINPUT = 4;

  private static final int LAYOUT_ITEMDICTIONARYENTRY = 5;

  private static final int LAYOUT_ITEMONLINETRANSLATIONRESULT = 6;

  private static final int LAYOUT_TOOLBARMAIN = 7;

  /**
   * Sized for the seven layouts and keyed by R.layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dictionary, LAYOUT_FRAGMENTDICTIONARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translation_feedback, LAYOUT_FRAGMENTTRANSLATIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_result, LAYOUT_INCLUDESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_text_input, LAYOUT_INCLUDETEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dictionary_entry, LAYOUT_ITEMDICTIONARYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_translation_result, LAYOUT_ITEMONLINETRANSLATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.toolbar_main gives 7, while any id not put in the static block gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must come with a tagged root; a missing tag throws before any binding is
      // built.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTDICTIONARY: {
          // Only the _0 tag is accepted; any other tag on this layout throws
          // IllegalArgumentException naming the received tag.
          if ("layout/fragment_dictionary_0".equals(tag)) {
            return new FragmentDictionaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dictionary is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRANSLATIONFEEDBACK: {
          if ("layout/fragment_translation_feedback_0".equals(tag)) {
            // The binding class for each layout is fixed by this switch, not by its name:
            // fragment_translation_feedback gets ProgressInputBinding.
            return new ProgressInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translation_feedback is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDESEARCHRESULT: {
          if ("layout/include_search_result_0".equals(tag)) {
            return new CardListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_result is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDETEXTINPUT: {
          if ("layout/include_text_input_0".equals(tag)) {
            return new EditorCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_text_input is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDICTIONARYENTRY: {
          if ("layout/item_dictionary_entry_0".equals(tag)) {
            return new DictionaryEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dictionary_entry is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMONLINETRANSLATIONRESULT: {
          if ("layout/item_online_translation_result_0".equals(tag)) {
            return new TranslationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_translation_result is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new LanguageSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * No layout here is a merge layout, so none binds several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/toolbar_main_0" gives R.layout.toolbar_main, while a tag without the _0
    // suffix is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than BR._all and BR.viewModel, since SparseArray.get yields
    // null for missing keys.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's base-adapter mapper so that its bindings are found as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Built only on the first convertBrIdToString call, because Java initializes a nested class on
   * first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * This is the inverse of the tags checked in getDataBinder; each key must match that switch's
   * string exactly, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_dictionary_0", R.layout.fragment_dictionary);
      sKeys.put("layout/fragment_translation_feedback_0", R.layout.fragment_translation_feedback);
      sKeys.put("layout/include_search_result_0", R.layout.include_search_result);
      sKeys.put("layout/include_text_input_0", R.layout.include_text_input);
      sKeys.put("layout/item_dictionary_entry_0", R.layout.item_dictionary_entry);
      sKeys.put("layout/item_online_translation_result_0", R.layout.item_online_translation_result);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
    }
  }
}
