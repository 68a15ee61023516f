/*
 * Handles a tap on one recommended-app slot: it passes an event name ending in the 1-based slot
 * number, then calls app.a(activity, null). A null app does nothing.
 */
package com.renbezo.theme.solo3d;

import android.view.View;

import com.pingstart.adsdk.a.a;
import com.umeng.a.a_2;

final class RecommendedAppClickListener implements View.OnClickListener {

	private a app;
	private ApplySuccessActivity activity;
	private int position;

	RecommendedAppClickListener(final ApplySuccessActivity activity, a app, int position) {
		this.activity = activity;
		this.app = app;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (app != null) {
			a_2.a(activity, "click_recommend_app" + position);
			app.a(activity, null);
		}
	}
}
