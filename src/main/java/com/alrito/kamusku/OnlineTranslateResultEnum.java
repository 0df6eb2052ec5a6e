/*
 * Outcome that OnlineTranslateTask hands to the page along with the translated text.
 */
package com.alrito.kamusku;

public enum OnlineTranslateResultEnum {
	SUCCESS,
	CONNECTION_FAILED,
	TOO_LONG
}
