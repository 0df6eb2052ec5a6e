/*
 * Gives SettingsFragment, a preference screen, the same Hilt wiring as other fragments: each
 * onAttach wraps the host context and injects once. getContext and onGetLayoutInflater return
 * contexts that carry the component, and the component manager is created lazily under a lock. The
 * default view model factory is wrapped so view models bound in the component are found first.
 */
package preference;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.preference.PreferenceFragmentCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.zenvavio.kamusku.ui.settings.SettingsFragment;

import settings.SettingsFragmentInjector;

/**
 * Base for SettingsFragment: wraps its context so it carries the fragment component, and injects
 * the fragment once on first attach.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked locking in getComponentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;

    private final Object componentLock = new Object();

    /**
     * Captured together with the wrapper; when true, getContext returns the wrapper after detach
     * instead of null.
     */
    private boolean contextFixDisabled;

    /**
     * Guards inject so the fragment's fields are set only once per instance.
     */
    private boolean injected = false;

    public BasePreferenceFragment() {
    }

    // Lazily wraps the fragment's context so that it carries the component.
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A second attach to another activity fails here, because the wrapper made on the first
        // attach is kept and would still point at the old activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );

        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same steps as the Activity overload, without the check; the guards in initContext and
        // inject make a second run a no-op.
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null when not attached, unless the context fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Preference views inflated with this inflater see a context that carries the fragment
        // component.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to create the component manager a
     * custom way.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Runs once; the generated component must implement SettingsFragmentInjector and this object must
        // be a SettingsFragment, or the casts throw.
        if (!injected) {
            // Marked before the injector call, so re-entry cannot inject twice.
            injected = true;
            ((SettingsFragmentInjector) this.generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models are served from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
