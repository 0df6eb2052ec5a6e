/*
 * Provider methods for the database update screen, held on one Companion instance; each expects
 * the Context to be the DbUpdateActivity itself, which acts as both controller and view-model
 * owner.
 */
package com.zenvavio.kamusku.ui.dbupdate;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class DbUpdateModule {

	public static final Companion Companion = new Companion();

	  public static final class Companion {

	    public final DbUpdateViewModel provideViewModel(Context context){
	      // Scoped to the activity, so repeated calls for the same activity return the same view
	      // model; a Context that is not an AppCompatActivity throws ClassCastException.
	      return new ViewModelProvider((AppCompatActivity) context).get(DbUpdateViewModel.class);
	    }

	    public final MessageReceiver provideMessageReceiver(DbUpdateViewModel dbUpdateViewModel){
	      return dbUpdateViewModel;
	    }

	    public final DbUpdateController provideController(Context context){
	      return (DbUpdateActivity)context;
	    }

	    private Companion() {}
	  }
}
