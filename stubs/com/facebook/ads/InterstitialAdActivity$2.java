// Stand-in for the ad network SDK (no ad network is reachable here): makes the view that shows a
// loaded native ad, a plain "Ad" label; a click on it is reported to the ad's listener.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAdActivity$2 {

	public static View a(Context context, final i ad, j height, k attributes) {
		TextView view = label(context, height.height);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.listener.b();
			}
		});
		return view;
	}

	/**
	 * The plain "Ad" label that the stand-in's ads show, heightDp high.
	 */
	static TextView label(Context context, int heightDp) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(0xFFFFF59D);
		view.setTextColor(0xFF000000);
		view.setHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
		return view;
	}
}
