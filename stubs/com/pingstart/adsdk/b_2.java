// Stand-in for the recommended-app ad SDK (no ad server is reachable here): the loader. It hands
// its listener the apps that a test has set, or null where none are set.
package com.pingstart.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class b_2 {

	/**
	 * The apps that a load finds, or null.
	 */
	public static ArrayList<com.pingstart.adsdk.a.a> apps;

	private a_2 listener;

	public b_2(Context context) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (b_2.this.listener != null) {
					b_2.this.listener.a(apps);
				}
			}
		});
	}

	/**
	 * Takes a shuffle request.
	 */
	public void a(com.facebook.ads.a request) {
		Log.i("b_2", "shuffle request");
	}

	/**
	 * Drops the listener.
	 */
	public void a() {
		listener = null;
	}
}
