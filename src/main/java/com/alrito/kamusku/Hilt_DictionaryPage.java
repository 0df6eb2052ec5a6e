/*
 * The constructor registers a context-available listener, so DictionaryPage's fields are injected
 * from the activity component when a context first becomes available, which happens during
 * super.onCreate. After super.onCreate returns, the saved-state handle holder is fetched from the
 * component manager, and onDestroy clears it. The default view model factory is handed to Hilt's
 * activity factory as its fallback.
 */
package com.alrito.kamusku;

import android.content.Context;
import android.os.Bundle;

import com.zenvavio.kamusku.ui.BaseActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for DictionaryPage that creates its component lazily and injects its fields once; BaseActivity reposts activity
 * results on the bus and handles a forced sign-out.
 */
public abstract class Hilt_DictionaryPage extends BaseActivity implements GeneratedComponentManager {
	
	  /**
	   * Volatile, so the double-checked creation in getComponentManager publishes the finished
	   * manager to other threads.
	   */
	  private volatile ActivityComponentManager componentManager;
	  
	  private final Object componentLock = new Object();
	  private SavedStateHandleHolder savedStateHandleHolder;
	  private boolean injected = false;
	  
	  Hilt_DictionaryPage() {
		    super();
		    addInjectionListener();
		  }
	  
	  private void addInjectionListener() {
		    addOnContextAvailableListener(new OnContextAvailableListener() {
		      @Override
		      public void onContextAvailable(Context context) {
		        injectOnce();
		      }
		    });
		  }
	  
	  private void initSavedStateHandleHolder() {
		    // Without an application that holds a generated component, no holder is fetched and
		    // onDestroy has nothing to clear.
		    if (getApplication() instanceof GeneratedComponentManager) {
		      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
		      // Extras are set only while the holder reports itself invalid; a valid holder keeps
		      // what it has.
		      if (savedStateHandleHolder.isInvalid()) {
		        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
		      }
		    }
		  }
	  
	  @Override
	  public final Object generatedComponent() {
	    return getComponentManager().generatedComponent();
	  }
	  
	  /**
	   * Subclasses may override this to supply another manager; getComponentManager calls it at
	   * most once per instance.
	   */
	  protected ActivityComponentManager createComponentManager() {
	    return new ActivityComponentManager(this);
	  }
	  
	  public final ActivityComponentManager getComponentManager() {
	    if (componentManager == null) {
	      synchronized (componentLock) {
	        if (componentManager == null) {
	          componentManager = createComponentManager();
	        }
	      }
	    }
	    return componentManager;
	  }
	  
	  protected void injectOnce() {
	    // The flag is set before the injector call, so a repeated context-available dispatch
	    // injects nothing more.
	    if (!injected) {
	      injected = true;
	      ((BaseInjector) generatedComponent()).injectDictionaryPageMembers(UnsafeCasts.<DictionaryPage>unsafeCast(this));
	    }
	  }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    initSavedStateHandleHolder();
	  }
	  
	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    if (savedStateHandleHolder != null) {
	      savedStateHandleHolder.clear();
	    }
	  }
	  
	  @Override
	  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    // Hilt's activity factory receives the default factory as its fallback.
	    return DefaultViewModelFactories.getActivityFactory(
	        this, super.getDefaultViewModelProviderFactory());
	  }
	  
}
