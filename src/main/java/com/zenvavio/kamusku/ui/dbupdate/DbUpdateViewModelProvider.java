/*
 * Obtains the activity-scoped DbUpdateViewModel for a Context through DbUpdateModule, throwing if
 * the module yields null.
 */
package com.zenvavio.kamusku.ui.dbupdate;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DbUpdateViewModelProvider implements Factory {
	  public static DbUpdateViewModel getViewModel(Context context) {
	    return Preconditions.checkNotNullFromProvides(DbUpdateModule.Companion.provideViewModel(context));
	  }
}
