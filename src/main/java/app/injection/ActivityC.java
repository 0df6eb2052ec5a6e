/*
 * Abstract activity-level component type that gathers the base, database update and sign-in
 * injectors with Hilt's activity component, its view-model factory entry point and the fragment
 * component builder entry point, so one component serves all these roles.
 */
package app.injection;

import com.alrito.kamusku.BaseInjector;

import com.zenvavio.kamusku.ui.dbupdate.DbUpdateInjector;

import com.zenvavio.kamusku.ui.signin.SignInInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityC
    implements BaseInjector,
        DbUpdateInjector,
        SignInInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}
