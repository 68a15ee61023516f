/*
 * Robolectric tests of MainFragment as MainActivity shows it: swiping the pager, the apply flow
 * with and without the launcher, the buttons that open dialogs or the market, shuffle, the banner,
 * and how pause and resume affect the wave and dialogs. Delayed steps are driven by idling the
 * main looper for set times. Started activities and broadcasts are read in order from
 * Robolectric's shadows. LEGACY graphics mode lets drawn() record circles on a ShadowCanvas
 * instead of rendering pixels.
 */
package com.renbezo.theme.solo3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.diy.theme.util.ThemeUtils;
import com.diy.theme.view.DownloadDialog;
import com.facebook.ads.g;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MainFragmentTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own controller and can pause
	 * or destroy the activity it started.
	 */
	private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	@After
	public void tearDown() {
		// g.serve is static and is reset here so that it can't reach another test.
		g.serve = false;
	}

	private MainActivity start() {
		MainActivity activity = controller.setup().get();
		// Drops any activity started during start-up, so the test's next read is its own.
		Support.nextStarted();
		return activity;
	}

	private static void idle(long millis) {
		// Runs the main-looper tasks that fall due within the given time, as if that much time had
		// passed; idle(0) runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static ShadowCanvas drawn(View view) {
		// A canvas with no bitmap: in LEGACY mode its shadow keeps the draw calls so they can be
		// inspected.
		Canvas canvas = new Canvas();
		view.draw(canvas);
		return shadowOf(canvas);
	}

	@Test
	public void swipeMovesToTheNextPreviewAndTheIndicatorFollows() {
		MainActivity activity = start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		long t = SystemClock.uptimeMillis();
		// A drag from x 300 to 20 in 40 px steps, a 280 px swipe to the left ending at 300 ms,
		// which the pager takes as a move to the next page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		for (int x = 260; x >= 20; x -= 40) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 100, 0));
		// Lets the pager's settling scroll finish.
		idle(1000);

		assertEquals(1, pager.getCurrentItem());
		ShadowCanvas indicator = drawn(activity.findViewById(R.id.indicator));
		// Four outlines plus the fill make five circles. Index 4 is the fill, drawn last, and its
		// centre must match outline 1, the second page's.
		assertEquals(5, indicator.getCirclePaintHistoryCount());
		assertEquals(indicator.getDrawnCircle(1).centerX, indicator.getDrawnCircle(4).centerX, 0.01f);
	}

	@Test
	public void applyWithLauncherRefreshesThenHandsThemeThenOpensSuccess() {
		Support.installLauncher();
		MainActivity activity = start();

		activity.findViewById(R.id.wave).performClick();

		// The progress dialog is showing while the delayed steps wait.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Broadcasts are recorded in the order they are sent. The prepare broadcast comes first,
		// and the launcher refresh starts at once, before any delay.
		assertEquals(ThemeUtils.ACTION_PREPARE_APPLY, broadcasts.get(0).getAction());
		assertEquals("home.solo.launcher.free.Launcher", Support.nextStarted().getComponent().getClassName());
		// After 500 ms the apply broadcast has gone out, but no further activity has started.
		idle(500);
		Intent apply = broadcasts.get(1);
		assertEquals("home.solo.launcher.free", apply.getPackage());
		assertEquals("com.renbezo.theme.solo3d", apply.getStringExtra(ThemeUtils.EXTRA_THEME_PACKAGE));
		assertEquals(activity.getString(R.string.app_name), apply.getStringExtra(ThemeUtils.EXTRA_THEME_NAME));
		assertNull(Support.nextStarted());
		idle(500);
		// Another 500 ms brings the success screen.
		assertEquals(ApplySuccessActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
	}

	@Test
	public void applyDefersRefreshWhenLauncherIsHome() {
		Support.installLauncher();
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "home.solo.launcher.free";
		home.activityInfo.name = "home.solo.launcher.free.Launcher";
		// Makes the launcher the only home app, so shouldDeferRefresh returns true.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		MainActivity activity = start();

		activity.findViewById(R.id.wave).performClick();
		idle(500);

		// With the refresh deferred, nothing is started at the click or 500 ms after it.
		assertNull(Support.nextStarted());
		idle(500);
		assertEquals(ApplySuccessActivity.class.getName(), Support.nextStarted().getComponent().getClassName());
		// The success screen comes first and the launcher refresh after it, the reverse of the
		// order in the previous test.
		assertEquals("home.solo.launcher.free.Launcher", Support.nextStarted().getComponent().getClassName());
	}

	@Test
	public void leavingBeforeTheApplyStepsRunDropsThem() {
		Support.installLauncher();
		start().findViewById(R.id.wave).performClick();
		Support.nextStarted();

		// Destroying the activity before the delays pass must drop the queued steps, so a full
		// second of idling starts nothing.
		controller.pause().stop().destroy();
		idle(1000);

		assertNull(Support.nextStarted());
	}

	@Test
	public void applyWithoutLauncherOffersItsDownload() {
		MainActivity activity = start();

		activity.findViewById(R.id.wave).performClick();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadDialog);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a handler message, so the looper has to run
		// before the started intent can be read.
		idle(0);
		assertEquals("market://details?id=home.solo.launcher.free", Support.nextStarted().getDataString());
		// Without the launcher, neither the prepare nor the apply broadcast is sent.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void previewAndLayoutOfferTheLauncherAndRateOpensThisTheme() {
		MainActivity activity = start();

		for (int id : new int[] {R.id.btn_preview, R.id.btn_layout}) {
			activity.findViewById(id).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
			ShadowDialog.getLatestDialog().dismiss();
		}
		activity.findViewById(R.id.btn_rate).performClick();

		assertEquals("market://details?id=com.renbezo.theme.solo3d", Support.nextStarted().getDataString());
	}

	@Test
	public void shuffleHandsARequestToTheAdLoader() {
		MainActivity activity = start();

		activity.findViewById(R.id.shuffle_btn).performClick();

		// The shuffle click must produce a log line under tag b_2 as well as its analytics event.
		assertEquals("shuffle request", ShadowLog.getLogsForTag("b_2").get(0).msg);
		assertTrue(Support.events().contains("click_shuffle_btn"));
	}

	@Test
	public void bannerShowsWhenLoadedAndReportsClicks() {
		g.serve = true;
		MainActivity activity = start();

		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner_container);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner's first child is the ad view; clicking it must add the click event.
		banner.getChildAt(0).performClick();
		assertTrue(Support.events().containsAll(List.of("banner_loaded", "banner_clicked")));
	}

	@Test
	public void bannerHidesWhenItFails() {
		MainActivity activity = start();

		// With g.serve left false, the banner container must be gone and a load error logged.
		assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
		assertTrue(Support.events().contains("banner_load_error"));
	}

	@Test
	public void pauseStopsWaveAndClosesDialogResumeRestartsAndShakes() {
		Support.installLauncher();
		MainActivity activity = start();
		View wave = activity.findViewById(R.id.wave);
		View shuffle = activity.findViewById(R.id.shuffle_btn);
		// The wave runs as soon as the fragment resumes, so a fresh draw already shows rings.
		assertTrue(drawn(wave).hasDrawnCircle());
		wave.performClick();

		controller.pause();

		// Pause must dismiss the progress dialog opened by the click and stop the wave.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(drawn(wave).hasDrawnCircle());
		// With the Choreographer paused, animation frames advance only as idle moves the clock.
		ShadowChoreographer.setPaused(true);
		controller.resume();
		assertTrue(drawn(wave).hasDrawnCircle());
		idle(300);
		// 300 ms into the shake the button has moved to the right; by 2000 ms it is back at 0 but
		// is still rotated.
		assertTrue(shuffle.getTranslationX() > 0);
		idle(1700);
		assertEquals(0f, shuffle.getTranslationX(), 0.01f);
		assertNotEquals(0f, shuffle.getRotation(), 0.01f);
		// Resume and pause are logged once per lifecycle call, in the order the calls happen.
		assertEquals(List.of("resume", "pause", "resume"), Support.events().stream().filter(e -> e.equals("pause") || e.equals("resume")).toList());
	}
}
