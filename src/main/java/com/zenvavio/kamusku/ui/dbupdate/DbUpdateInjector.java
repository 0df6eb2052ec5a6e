/*
 * Declares the single entry point that fills a DbUpdateActivity's injected fields.
 */
package com.zenvavio.kamusku.ui.dbupdate;

public interface DbUpdateInjector {
	
	  void injectActivity(DbUpdateActivity activity);
	  
}
