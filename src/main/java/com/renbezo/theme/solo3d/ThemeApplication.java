/*
 * Provides a process-wide Application that exposes itself through a static instance set in
 * onCreate. It lazily builds one Volley ImageLoader, which RecommendedAppsListener uses for app
 * icons. getInstance() returns null until onCreate has run.
 */
package com.renbezo.theme.solo3d;

import android.app.Application;

import com.a.a.a_2;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.diy.theme.util.ImageCacheUtil;

public class ThemeApplication extends Application {

	private static ThemeApplication instance = null;

	static {
		// Runs once when the class is loaded, before onCreate.
		a_2.a(ThemeApplication.class);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public synchronized static ThemeApplication getInstance() {
		return instance;
	}

	private ImageLoader imageLoader;

	private RequestQueue requestQueue;

	// Lazily creates the shared request queue and image loader
	public final ImageLoader getImageLoader() {
		if (imageLoader == null) {
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(getApplicationContext());
			}
			imageLoader = new ImageLoader(requestQueue, ImageCacheUtil.getImageCache());
		}
		return imageLoader;
	}
}
