/*
 * Supplies the DbUpdateController for a Context by delegating to DbUpdateModule and failing at
 * once if the module returns null.
 */
package com.zenvavio.kamusku.ui.dbupdate;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ControllerProvider implements Factory {
	  public static DbUpdateController getController(Context context) {
	    return Preconditions.checkNotNullFromProvides(DbUpdateModule.Companion.provideController(context));
	  }
}
