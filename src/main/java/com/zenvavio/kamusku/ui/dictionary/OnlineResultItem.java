/*
 * A list row for an online translation that shows its alternatives in a nested list. bind links
 * the layout to the SearchViewModel and subscribes to its alternatives LiveData. Each emitted list
 * replaces the nested adapter's contents with AlternativeItems, whose buttons all route through
 * one shared handler back into the view model for copy, speech, share or a new search.
 */
package com.zenvavio.kamusku.ui.dictionary;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;

import app.ui.binding.OnlineTranslationResultBinding;

import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.viewbinding.BindableItem;

import com.alrito.kamusku.R;
import com.zenvavio.kamusku.model.Language;
import com.zenvavio.kamusku.module.dictionary.entity.DictionaryType;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Online translation result together with its list of alternatives
 */
public final class OnlineResultItem extends BindableItem<OnlineTranslationResultBinding> {
	private final SearchViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;
    /**
     * Created once per item and reused across binds, so the nested list keeps the same adapter
     * when the row is rebound.
     */
    private final GroupieAdapter resultAdapter;
    private final AlternativeItem.AlternativeActionHandler actionHandler;
    /** The observer of the last bind; a new bind replaces it, so only one is added. */
    private FunctionObserver alternativesObserver;
    
    /**
     * Rebuilds from scratch on each emission: it clears the adapter and then adds one
     * AlternativeItem per string, in list order, so an empty list leaves the nested list empty.
     */
    private Unit buildAlternativeItems(List<String> alternatives) {
	    resultAdapter.clear();
	    Collection<AlternativeItem> items = new ArrayList<>(
	      CollectionsKt.collectionSizeOrDefault(alternatives, 10));
	    Iterator<String> iterator = alternatives.iterator();
	
	    while(iterator.hasNext()) {
	      String text = iterator.next();
	      // The target language is read at build time, so the items follow the dictionary
	      // direction in effect when the list was emitted.
	      AlternativeItem item = new AlternativeItem(text, (viewModel.getDictionaryType().getTargetLang()), this.actionHandler);
	      items.add(item);
	    }
	
	    resultAdapter.addAll(items);
	    return Unit.INSTANCE;
	  }

	public OnlineResultItem(SearchViewModel viewModel, LifecycleOwner lifecycleOwner) {
		this.viewModel = viewModel;
		this.lifecycleOwner = lifecycleOwner;
		this.resultAdapter = new GroupieAdapter();
		this.actionHandler = new AlternativeItem.AlternativeActionHandler() {
		      
			@Override
		      public void onCopy(String text) {
		    	  getViewModel().copyToClipboard(text);
		      }
		      
		      @Override
		      public void onSpeak(String text, Language sourceLang) {
		    	  getViewModel().speakText(text, sourceLang);
		      }
		      
		      @Override
		      public void onShare(String text) {
		    	  getViewModel().setShareText(text);
		      }
		      
		      @Override
		      public void onUseAsSource(String text, DictionaryType dictionaryType) {
		    	  getViewModel().switchDictionaryAndSearch();
		    	  getViewModel().setSearchQuery(text);
		      }
		      
		    };
	}

	public final SearchViewModel getViewModel() {
		return this.viewModel;
	}

	@Override
	protected OnlineTranslationResultBinding initializeViewBinding(View view) {
		return OnlineTranslationResultBinding.bind(view);
	}

	@Override
	public int getLayout() {
		return R.layout.item_online_translation_result;
	}

	@Override
	public void bind(OnlineTranslationResultBinding viewBinding, int position) {
		Logger.log("TranslationResultItem bind");
		viewBinding.setViewModel(this.viewModel);
		viewBinding.setLifecycleOwner(this.lifecycleOwner);
		RecyclerView recyclerView = viewBinding.alternativesRecyclerView;
		// With no animator, clearing and refilling the nested list on each emission shows no
		// change animations.
		recyclerView.setItemAnimator(null);
		recyclerView.setAdapter(this.resultAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(viewBinding.getRoot().getContext()));
		LiveData alternativesLiveData = viewModel.getAlternatives();
		LifecycleOwner owner = this.lifecycleOwner;
		Function1 function = new Function1() {
		      @Override
		      public Object invoke(Object alternatives) {
		         return buildAlternativeItems((List) alternatives);
		      }
		   };
		// Without this removal, each rebind would leave one more observer attached, and every
		// emission would rebuild the nested list once per bind.
		if (alternativesObserver != null) alternativesLiveData.removeObserver(alternativesObserver);
		alternativesObserver = new FunctionObserver(function);
		// Observing through the lifecycle owner pauses delivery while the owner is inactive and
		// drops the observer when it is destroyed.
		alternativesLiveData.observe(owner, alternativesObserver);
	}
}
