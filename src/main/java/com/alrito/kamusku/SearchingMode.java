/*
 * Direction of a dictionary search; AUTO tries English first, then Indonesian.
 */
package com.alrito.kamusku;

public enum SearchingMode {
	AUTO,
	ENG_TO_IND,
	IND_TO_ENG
}
