/*
 * Robolectric tests of ApplySuccessActivity. They start it, click its buttons and check that it
 * finishes, the intents it starts, its toasts, the analytics events that Support reads from the
 * log, and which ad and recommended-app views are shown. The static fields i.serve and b_2.apps
 * are set before start(), and the tests expect the ad or the app slots to follow them.
 */
package com.renbezo.theme.solo3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.i;
import com.pingstart.adsdk.a.a;
import com.pingstart.adsdk.b_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplySuccessActivityTest {

	@After
	public void tearDown() {
		// These fields are static, so without this reset a value set in one test would reach
		// whichever test runs next.
		i.serve = false;
		b_2.apps = null;
	}

	private static ApplySuccessActivity start() {
		// setup() runs create, start, post-create, resume and visible, so the views and their
		// click listeners exist when it returns.
		return Robolectric.buildActivity(ApplySuccessActivity.class).setup().get();
	}

	private static void serveApps(int count) {
		b_2.apps = new ArrayList<a>();
		for (int n = 1; n <= count; n++) {
			// Names, icon URLs and packages are numbered from 1, so App n is expected in slot n.
			b_2.apps.add(new a("App " + n, "http://localhost:9/icon" + n + ".png", "com.example.app" + n));
		}
	}

	@Test
	public void okAndBackFinish() {
		ApplySuccessActivity activity = start();
		activity.findViewById(R.id.ok_button).performClick();
		assertTrue(activity.isFinishing());

		// A new activity is needed for the Back check, because the first one is already finishing.
		activity = start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateOpensTheLaunchersMarketPageOrSaysThereIsNoMarket() {
		ApplySuccessActivity activity = start();
		activity.findViewById(R.id.rate_button).performClick();
		assertEquals("market://details?id=home.solo.launcher.free", Support.nextStarted().getDataString());

		// With checkActivities(true), startActivity throws for intents that no activity resolves,
		// so the second click can't open the market and the no-market toast is expected instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.rate_button).performClick();
		assertEquals(activity.getString(R.string.no_market_installed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nativeAdShowsWhenLoadedAndReportsClicks() {
		i.serve = true;
		ApplySuccessActivity activity = start();

		ViewGroup ad = (ViewGroup) activity.findViewById(R.id.ad_container);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The ad view is the container's first child; clicking it must add a click event next to
		// the load event.
		ad.getChildAt(0).performClick();
		assertTrue(Support.events().containsAll(List.of("native_ad_loaded", "native_ad_clicked")));
	}

	@Test
	public void nativeAdFailureIsCountedAndAnotherAdsCallbackIgnored() {
		ApplySuccessActivity activity = start();
		assertTrue(Support.events().contains("native_ad_load_error"));

		// Passes activity.a an i built with a different second argument, and expects the container
		// to stay hidden and no load event to appear.
		activity.a(new i(activity, "other"));

		assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
		assertFalse(Support.events().contains("native_ad_loaded"));
	}

	@Test
	public void recommendedAppsFillTheirSlotsAndOpenOnClick() {
		serveApps(3);
		ApplySuccessActivity activity = start();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.apps_container).getVisibility());
		assertEquals("App 3", ((TextView) activity.findViewById(R.id.app_name3)).getText().toString());
		// appIcons is indexed from 0, so the third slot's icon is appIcons[2].
		assertEquals("http://localhost:9/icon3.png", activity.appIcons[2].getImageURL());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.item3).getVisibility());
		// With three apps, the slots from 4 on stay hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.item4).getVisibility());
		activity.findViewById(R.id.item2).performClick();
		assertTrue(Support.events().contains("click_recommend_app2"));
		// A click on slot 2 logs its numbered event and opens com.example.app2's market page.
		assertEquals("market://details?id=com.example.app2", Support.nextStarted().getDataString());
	}

	@Test
	public void appsBeyondEightAreLeftOutAndNoListHidesTheSection() {
		serveApps(10);
		ApplySuccessActivity activity = start();
		// With ten apps, slot 8 holds App 8, so apps 9 and 10 get no slot.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.item8).getVisibility());
		assertEquals("App 8", ((TextView) activity.findViewById(R.id.app_name8)).getText().toString());

		// A null list, unlike a short one, hides the whole section.
		b_2.apps = null;
		activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.apps_container).getVisibility());
	}
}
