/*
 * Static setters that write injected dependencies straight into DbUpdateActivity's fields; the
 * ReadyCallback is stored in its interactor field.
 */
package com.zenvavio.kamusku.ui.dbupdate;

public abstract class DbUpdateMembersInjector {

	  public static void injectViewModel(DbUpdateActivity receiver, DbUpdateViewModel injectedViewModel) {
	    receiver.viewModel = injectedViewModel;
	  }

	  public static void injectReadyCallback(DbUpdateActivity receiver, ReadyCallback injectedReadyCallback) {
	    receiver.interactor = injectedReadyCallback;
	  }
}
