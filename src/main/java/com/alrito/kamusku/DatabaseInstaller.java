/*
 * Installer whose constructor and install method both have empty bodies.
 */
package com.alrito.kamusku;

public class DatabaseInstaller {

	public DatabaseInstaller() {
	}
	
	public void install() {
	}
}
