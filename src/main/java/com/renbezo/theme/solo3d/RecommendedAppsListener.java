/*
 * Receives the list given back through b_2.a in ApplySuccessActivity and fills that activity's app
 * slots. Each slot's text is set from app.a(), its icon from app.b() via setImageUrl with the
 * shared image loader, and it gets its own click listener. A null list hides the container.
 */
package com.renbezo.theme.solo3d;

import android.view.View;

import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.a_2;

import java.util.ArrayList;

final class RecommendedAppsListener implements a_2 {
	
	private ApplySuccessActivity activity;

	RecommendedAppsListener(final ApplySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(ArrayList ads) {
		activity.recommendedApps = ads;
		if (activity.recommendedApps != null) {
			activity.appsContainer.setVisibility(View.VISIBLE);
			// Fills min(size, 8) slots. For example, with 3 apps, slots 0 to 2 are shown and slots
			// 3 to 7 keep their layout state. An empty list shows the container with no slot
			// filled.
			for (int i = 0; i < activity.recommendedApps.size() && i < 8; i++) {
				a app = activity.recommendedApps.get(i);
				String appName = app.a();
				activity.appItems[i].setVisibility(View.VISIBLE);
				activity.appNames[i].setText(appName);
				activity.appIcons[i].setImageUrl(app.b(), ThemeApplication.getInstance().getImageLoader());
				activity.appItems[i].setOnClickListener(new RecommendedAppClickListener(activity, app, i + 1));
			}
		} else {
			activity.findViewById(R.id.apps_container).setVisibility(View.GONE);
			activity.appsContainer.setVisibility(View.GONE);
		}
	}
}
