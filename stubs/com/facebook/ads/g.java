// Stand-in for the ad network SDK (no ad network is reachable here): the banner view.
// A load fails unless a test has set serve; then the banner shows a plain "Ad" label.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class g extends RelativeLayout implements a {

	/**
	 * Whether a load finds an ad to serve.
	 */
	public static boolean serve;

	private final f size;
	private d listener;

	/**
	 * Ignores placementId, unlike the real SDK, which requests ads for that placement.
	 */
	public g(Context context, String placementId, f size) {
		super(context);
		this.size = size;
	}

	public void a(d listener) {
		this.listener = listener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!serve) {
					listener.a();
					return;
				}
				addView(InterstitialAdActivity$2.label(getContext(), size.height), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.b();
					}
				});
				listener.a(g.this);
			}
		});
	}
}
