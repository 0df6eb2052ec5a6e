/*
 * Ad sources; RetrieveBannerAdNetworkThread picks one of them from a server reply.
 */
package com.alrito.kamusku;

public enum AdModeEnum {
	AIRPUSH,
	LEADBOLT,
	MMEDIA,
	BANNER,
	ADMOB,
	BCITY,
	APPBRAIN
}
