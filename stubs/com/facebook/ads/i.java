// Stand-in for the ad network SDK (no ad network is reachable here): a native ad.
// A load fails unless a test has set serve.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i implements a {

	/**
	 * Whether a load finds an ad to serve.
	 */
	public static boolean serve;

	d listener;
	private boolean loaded;

	/**
	 * Ignores both arguments, unlike the real SDK, which loads ads for the placement.
	 */
	public i(Context context, String placementId) {
	}

	public void a(d listener) {
		this.listener = listener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = serve;
				if (loaded) {
					listener.a(i.this);
				} else {
					listener.a();
				}
			}
		});
	}

	/**
	 * Whether the ad is loaded.
	 */
	public boolean c() {
		return loaded;
	}
}
