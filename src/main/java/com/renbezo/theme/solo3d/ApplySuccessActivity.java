/*
 * Shows a screen after the theme is applied, with OK and rate buttons, a container for a view
 * built from nativeAd, and eight slots for recommended apps. onCreate binds every view and
 * registers this activity as nativeAd's d listener. It then hands adLoader a
 * RecommendedAppsListener, which fills the app slots through this activity's package-private
 * fields. OK and back both finish the activity, and onDestroy calls adLoader.a() before super.
 */
package com.renbezo.theme.solo3d;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.facebook.ads.InterstitialAdActivity$2;
import com.facebook.ads.d;
import com.facebook.ads.i;
import com.facebook.ads.j;
import com.facebook.ads.k;
import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.b_2;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class ApplySuccessActivity extends FragmentActivity implements View.OnClickListener, d {

	private LinearLayout adContainer;
	private i nativeAd;
	private b_2 adLoader;
	/**
	 * Slot i holds the views item(i+1), app_icon(i+1) and app_name(i+1). The three arrays are
	 * filled together in onCreate, and RecommendedAppsListener indexes them 0 to 7.
	 */
	RelativeLayout appItems[] = new RelativeLayout[8];
	NetworkImageView appIcons[] = new NetworkImageView[8];
	TextView appNames[] = new TextView[8];
	/**
	 * Set by RecommendedAppsListener to whatever list it receives, including null.
	 */
	ArrayList<a> recommendedApps;
	LinearLayout appsContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_success);
		adContainer = (LinearLayout) findViewById(R.id.ad_container);
		appsContainer = (LinearLayout) findViewById(R.id.apps_container);

		final Button okButton = (Button) findViewById(R.id.ok_button);
		final Button rateButton = (Button) findViewById(R.id.rate_button);

		okButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);

		appItems[0] = (RelativeLayout) findViewById(R.id.item1);
		appItems[1] = (RelativeLayout) findViewById(R.id.item2);
		appItems[2] = (RelativeLayout) findViewById(R.id.item3);
		appItems[3] = (RelativeLayout) findViewById(R.id.item4);
		appItems[4] = (RelativeLayout) findViewById(R.id.item5);
		appItems[5] = (RelativeLayout) findViewById(R.id.item6);
		appItems[6] = (RelativeLayout) findViewById(R.id.item7);
		appItems[7] = (RelativeLayout) findViewById(R.id.item8);

		appIcons[0] = (NetworkImageView) findViewById(R.id.app_icon1);
		appIcons[1] = (NetworkImageView) findViewById(R.id.app_icon2);
		appIcons[2] = (NetworkImageView) findViewById(R.id.app_icon3);
		appIcons[3] = (NetworkImageView) findViewById(R.id.app_icon4);
		appIcons[4] = (NetworkImageView) findViewById(R.id.app_icon5);
		appIcons[5] = (NetworkImageView) findViewById(R.id.app_icon6);
		appIcons[6] = (NetworkImageView) findViewById(R.id.app_icon7);
		appIcons[7] = (NetworkImageView) findViewById(R.id.app_icon8);

		appNames[0] = (TextView) findViewById(R.id.app_name1);
		appNames[1] = (TextView) findViewById(R.id.app_name2);
		appNames[2] = (TextView) findViewById(R.id.app_name3);
		appNames[3] = (TextView) findViewById(R.id.app_name4);
		appNames[4] = (TextView) findViewById(R.id.app_name5);
		appNames[5] = (TextView) findViewById(R.id.app_name6);
		appNames[6] = (TextView) findViewById(R.id.app_name7);
		appNames[7] = (TextView) findViewById(R.id.app_name8);
		
		nativeAd = new i(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
		// The activity registers as the d listener before nativeAd.a() runs, so the callbacks
		// a(ad), a() and b() below are already wired.
		nativeAd.a(this);
		nativeAd.a();
		adLoader = new b_2(this);
		// The listener writes into recommendedApps and the slot arrays, so the arrays must be
		// filled above before this call.
		adLoader.a(new RecommendedAppsListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			a_2.a(this, "click_ok");
			finish();
			break;
		case R.id.rate_button:
			a_2.a(this, "click_stars");
			try {
				// Opens the store page of home.solo.launcher.free, not of this app. If no
				// installed app handles market: URIs, startActivity throws and a toast is shown
				// instead.
				Uri uri = Uri.parse("market://details?id=home.solo.launcher.free");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.no_market_installed, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the adLoader.a(listener) call made in onCreate and runs while the activity is
		// still valid, before super.onDestroy().
		adLoader.a();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public final void a(com.facebook.ads.a ad) {
		if (nativeAd != null) {
			// An identity check, not equals: callbacks for any object other than this activity's
			// own nativeAd instance are ignored.
			if (nativeAd != ad) {
				return;
			}
			a_2.a(this, "native_ad_loaded");
			if (nativeAd != null) {
				// If nativeAd.c() returns false, adContainer is left unchanged.
				if (!nativeAd.c()) {
					return;
				}
				// Cleared first so a repeated callback replaces the view instead of stacking a
				// second one. The new view goes in at index 0, and then the container is made
				// visible.
				adContainer.removeAllViews();
				View v = InterstitialAdActivity$2.a(this, nativeAd, j.HEIGHT_300, new k());
				adContainer.addView(v, 0);
				adContainer.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public final void a() {
		// Only the event name is passed on, and adContainer keeps its current state.
		a_2.a(this, "native_ad_load_error");
	}

	@Override
	public final void b() {
		a_2.a(this, "native_ad_clicked");
	}
}
