/*
 * Both onAttach overloads run initContext before inject, so the context wrapper exists before the
 * component is first used. getComponentManager creates the manager once, and both
 * generatedComponent and inject go through it. inject passes this object, cast to
 * TranslationFragment, to TranslationInjector.injectFeedbackFragment.
 */
package app.translation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import translation.TranslationInjector;

/**
 * Base for TranslationFragment (the feedback dialog): wraps its context so it carries the fragment
 * component, injects the fragment once on first attach, and gives its view models Hilt's factory.
 */
public abstract class BaseFragment extends DialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so that a manager assigned under componentLock is visible to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Stays null until the first attach or getContext call, then is kept; onAttach(Activity)
     * checks later activities against it.
     */
    private ContextWrapper contextWrapper;

    private final Object componentLock = new Object();

    /**
     * When true, getContext returns the wrapper even after the base context has become null.
     */
    private boolean contextFixDisabled;

    /**
     * Set before the injection call so that a repeated attach skips injection.
     */
    private boolean injected = false;

    BaseFragment() {
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An instance already wrapped for one activity throws if it is attached to another,
        // because its wrapper and component would still point to the first.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // When detached with the fix enabled, this returns null rather than a wrapper around no
        // context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get contexts that carry this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The generated component must implement TranslationInjector, or the cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TranslationInjector) generatedComponent())
                    .injectFeedbackFragment(UnsafeCasts.<TranslationFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can use this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
