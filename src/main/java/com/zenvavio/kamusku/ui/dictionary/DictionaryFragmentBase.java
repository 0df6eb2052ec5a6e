/*
 * Base fragment that lazily creates a per-fragment dependency component and injects
 * DictionaryFragment's fields once, on the first attach. It hands out a Context wrapper and a
 * cloned LayoutInflater bound to that component, so views inflated here and lookups through
 * getContext resolve against it. It also swaps in a factory that can build injected view models.
 */
package com.zenvavio.kamusku.ui.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.search.FragmentCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DictionaryFragmentBase extends Fragment implements GeneratedComponentManager {
	
	 /**
	  * Built from the first attached context and kept afterwards; the check in the Activity
	  * onAttach relies on it staying tied to that first activity.
	  */
	 private ContextWrapper contextWrapper;

	  /**
	   * Read once together with the wrapper; when true, getContext skips its early null return and
	   * goes on to the wrapper.
	   */
	  private boolean contextFixDisabled;

	  private volatile FragmentComponentManager componentManager;

	  private final Object componentLock = new Object();

	  private boolean injected = false;
 
	  DictionaryFragmentBase() {}

	  private void ensureContextWrapper() {
	    // Both fields are set only on the first call, so later attaches reuse the same wrapper and
	    // flag.
	    if (contextWrapper == null) {
	      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
	      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
	    }
	  }

	  @Override
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // Make sure the Fragment is being attached to the same Activity, otherwise retaining the component will break.
	    Preconditions.checkState(
	        contextWrapper == null
	            || FragmentComponentManager.findActivity(contextWrapper) == activity,
	        "onAttach called multiple times with different Context! Hilt Fragments should not be"
	            + " retained.");
	    ensureContextWrapper();
	    injectFragment();
	  }

	  @Override
	  public void onAttach(Context context) {
	    super.onAttach(context);
	    ensureContextWrapper();
	    // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so
	    // this second call finds injected already true and does nothing.
	    injectFragment();
	  }

	  @Override
	  public Context getContext() {
	    // Before attach, and when contextFixDisabled is false, this returns null instead of
	    // building a wrapper.
	    if (super.getContext() == null && !contextFixDisabled) {
	      return null;
	    }
	    ensureContextWrapper();
	    return contextWrapper;
	  }

	  @Override
	  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
	    // A new wrapper is made on each call, so views inflated with this inflater reach the
	    // component through their context.
	    return inflater.cloneInContext(
	        FragmentComponentManager.createContextWrapper(inflater, this));
	  }

	  @Override
	  public final Object generatedComponent() {
	    return getComponentManager().generatedComponent();
	  }

	  
	  protected FragmentComponentManager createComponentManager() {
	    return new FragmentComponentManager(this);
	  }

	  public final FragmentComponentManager getComponentManager() {
	    if (componentManager == null) {
	      synchronized (componentLock) {
	        if (componentManager == null) {
	          // Double-checked with the volatile field, so only one manager is created even when
	          // threads race.
	          componentManager = createComponentManager();
	        }
	      }
	    }
	    return componentManager;
	  }

	  protected void injectFragment() {
	    if (!injected) {
	      injected = true;
	      ((FragmentCallback) generatedComponent())
	          .injectDictionaryFragment(UnsafeCasts.<DictionaryFragment>unsafeCast(this));
	    }
	  }

	  @Override
	  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return DefaultViewModelFactories.getFragmentFactory(
	        this, super.getDefaultViewModelProviderFactory());
	  }

}
