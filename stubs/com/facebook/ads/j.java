// Stand-in for the ad network SDK (no ad network is reachable here): a native ad view's height.
package com.facebook.ads;

public class j {

	public static final j HEIGHT_300 = new j(300);

	final int height;

	private j(int height) {
		this.height = height;
	}
}
