// Stand-in for the ad network SDK (no ad network is reachable here): an ad's listener.
package com.facebook.ads;

public interface d {

	/**
	 * The ad loaded.
	 */
	void a(a ad);

	/**
	 * The ad failed to load.
	 */
	void a();

	/**
	 * The ad was clicked.
	 */
	void b();
}
