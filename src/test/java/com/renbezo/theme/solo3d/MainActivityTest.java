/*
 * Robolectric tests of MainActivity's start-up and menu: the analytics events it logs, the share
 * image it writes under ThemeUtils.BASE_DIR, the MainFragment it places with a four-page pager,
 * the rate and share menu items, and recreation from saved state. setUp deletes the share file
 * first, so each test can tell whether the activity wrote it.
 */
package com.renbezo.theme.solo3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.diy.theme.util.ThemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private File share;

	@Before
	public void setUp() {
		// The file name joins the app's package name with _share.jpg; the tests read it back and
		// compare its bytes.
		share = new File(ThemeUtils.BASE_DIR + "com.renbezo.theme.solo3d_share.jpg");
		share.delete();
	}

	private byte[] preview(MainActivity activity) throws Exception {
		// The expected share image is the raw bytes of the preview_1 drawable, so an exact match
		// shows the file was copied unchanged.
		try (InputStream in = activity.getResources().openRawResource(R.drawable.preview_1)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void startCountsEventsWritesShareImageAndPlacesFragment() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Without the launcher installed, the first start logs natural_increased as well as
		// launch_count.
		assertTrue(Support.events().containsAll(Arrays.asList("natural_increased", "launch_count")));
		assertArrayEquals(preview(activity), Files.readAllBytes(share.toPath()));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
		assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.wave).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.shuffle_btn).getVisibility());
		// The banner container holds one child, whether it is shown or hidden.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
	}

	@Test
	public void installEventIsCountedOnceAndTellsWhetherTheLauncherWasThere() {
		// The launcher is installed before the first start, so the install event must be
		// not_natural_increased.
		Support.installLauncher();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Two starts and a count of 1 mean the install event is logged once, not once per start.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals(1, Collections.frequency(Support.events(), "not_natural_increased"));
		assertEquals(0, Collections.frequency(Support.events(), "natural_increased"));
	}

	@Test
	public void shareImageIsKeptWhereItExists() throws Exception {
		share.getParentFile().mkdirs();
		// Three bytes that differ from the preview, so an overwrite would show.
		Files.write(share.toPath(), new byte[] {1, 2, 3});

		Robolectric.buildActivity(MainActivity.class).setup();

		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(share.toPath()));
	}

	@Test
	public void menuRateOpensThisThemesMarketPage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drops whatever start-up started, so the next read is the menu's intent.
		Support.nextStarted();

		shadowOf(activity).clickMenuItem(R.id.menu_rate);

		assertEquals("market://details?id=com.renbezo.theme.solo3d", Support.nextStarted().getDataString());
	}

	@Test
	public void menuShareOffersEachTextApp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String app : new String[] {"com.example.mail", "com.example.chat"}) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = app;
			info.activityInfo.name = app + ".Send";
			// Registers two apps for plain-text ACTION_SEND; the chooser must target the first and
			// list the other as an initial intent.
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		}

		shadowOf(activity).clickMenuItem(R.id.menu_share);

		Intent chooser = Support.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Parcelable[] rest = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals("com.example.mail", first.getPackage());
		assertEquals("com.example.chat", ((Intent) rest[0]).getPackage());
		// The share text fills share_message with the app name and this package's store web link.
		String message = activity.getString(R.string.share_message, activity.getString(R.string.app_name), "http://play.google.com/store/apps/details?id=com.renbezo.theme.solo3d");
		for (Intent intent : new Intent[] {first, (Intent) rest[0]}) {
			assertEquals(message, intent.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(activity.getString(R.string.share_title), intent.getStringExtra(Intent.EXTRA_SUBJECT));
			// Each share carries the share image as a file URI.
			assertEquals("file://" + share.getPath(), intent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		}
	}

	@Test
	public void recreationKeepsCurrentIndexAndOneFragment() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Bundle state = new Bundle();
		// The saved bundle must contain the activity's BDL_SELFRG key.
		controller.saveInstanceState(state);
		assertTrue(state.containsKey("BDL_SELFRG"));

		controller.recreate();

		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.fragment_container);
		// One child after recreate shows the restored fragment isn't added again next to a new
		// one.
		assertEquals(1, container.getChildCount());
		assertEquals(4, ((ViewPager) container.findViewById(R.id.pager)).getAdapter().getCount());
	}
}
