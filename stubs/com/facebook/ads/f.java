// Stand-in for the ad network SDK (no ad network is reachable here): a banner size.
package com.facebook.ads;

public class f {

	public static final f BANNER_HEIGHT_50 = new f(50);

	final int height;

	private f(int height) {
		this.height = height;
	}
}
