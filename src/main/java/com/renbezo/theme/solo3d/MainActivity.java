/*
 * Hosts MainFragment and provides the options menu for rating and sharing. onCreate sends a
 * one-time event that depends on whether home.solo.launcher.free is installed. It then builds the
 * share image path and store URL, copies the first preview drawable to that path if nothing is
 * there, and on a fresh start places a new MainFragment in fragment_container. The share menu item
 * sends the copied image and a message to each app that accepts text/plain.
 */
package com.renbezo.theme.solo3d;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.diy.theme.util.AppUtils;
import com.diy.theme.util.ThemeUtils;
import com.umeng.a.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	/**
	 * Bundle key under which currentIndex is saved and restored.
	 */
	private static String STATE_KEY = "BDL_SELFRG";

	private int currentIndex;
	private BaseFragment fragment;
	private String shareImagePath;
	private String shareUrl;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_KEY, currentIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The flag makes the natural_increased or not_natural_increased event go out at most once
		// until the preferences are cleared. MainFragment checks the same key.
		boolean countedNaturalIncreased = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("counted_natural_increased", false);
		if (!countedNaturalIncreased) {
			if (!AppUtils.isAppInstalled(this, "home.solo.launcher.free")) {
				a_2.a(this, "natural_increased");
			} else {
				a_2.a(this, "not_natural_increased");
			}
			// commit() updates the in-memory preferences at once, so MainFragment's later check of
			// this key during the same start sees true.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("counted_natural_increased", true).commit();
		}

		// For example, with package com.renbezo.theme.solo3d the image path is BASE_DIR +
		// "com.renbezo.theme.solo3d_share.jpg", and the store URL ends in the same package name.
		shareImagePath = ThemeUtils.BASE_DIR + getPackageName() + "_share.jpg";
		shareUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

		// Must run after shareImagePath is set, because the copy writes to that path.
		copyShareImage();
		
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt(STATE_KEY);
			FragmentManager fm = getFragmentManager();
			fm.beginTransaction();
			if (fm.findFragmentById(R.id.fragment_container) == null) {
				fragment = new MainFragment();
			}
		} else {
			// On a fresh start, a new MainFragment replaces whatever is in fragment_container, and
			// the transaction is committed.
			fragment = new MainFragment();
			if (fragment != null) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.fragment_container, fragment);
				ft.commit();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Copies the bytes of R.drawable.preview_1 to shareImagePath, creating BASE_DIR first if
	 * needed. The copy is skipped whenever a file already exists at that path. IOExceptions are
	 * printed and swallowed, so the menu still works without the image.
	 */
	private void copyShareImage() {
		File parent = new File(ThemeUtils.BASE_DIR);
		if (!parent.exists()) {
			parent.mkdirs();
		}
		File share = new File(shareImagePath);
		if (!share.exists()) {
			try {
				share.createNewFile();
				InputStream in = getResources().openRawResource(R.drawable.preview_1);
				if (in != null) {
					// try-with-resources closes both the raw stream and the file stream, even if a
					// read or write throws.
					try (InputStream input = in; FileOutputStream out = new FileOutputStream(share)) {
						byte[] buffer = new byte[1024];
						int read;
						// read returns -1 at end of stream. Only the bytes actually read are
						// written, so a short last chunk (for example 300 of 1024) is copied
						// exactly.
						while ((read = input.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
						out.flush();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_rate:
			a_2.a(this, "click_menu_rate");
			// Rating opens the store page for this app's own package, whereas the success screen
			// targets the launcher.
			AppUtils.openMarket(this, getPackageName(), false);
			break;
		case R.id.menu_share:
			a_2.a(this, "click_menu_share");
			// share_message is formatted with the app name and the store URL.
			String shareMsg = getString(R.string.share_message, getString(R.string.app_name), shareUrl);
			
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			PackageManager pManager = getPackageManager();
			// Each app that accepts a text/plain ACTION_SEND gets its own intent, pinned to it
			// with setPackage. If no such app exists, the item does nothing.
			List<ResolveInfo> activityList = pManager.queryIntentActivities(share, 0);
			if (!activityList.isEmpty()) {
				List<Intent> shareIntentList = new ArrayList<Intent>();
				for (ResolveInfo app : activityList) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + shareImagePath));
					final ActivityInfo appInfo = app.activityInfo;
					// All three branches attach the same subject and message text; only the order
					// of the putExtra calls differs.
					if (appInfo.packageName.contains("gm") || appInfo.name.contains("mail")) {
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
					} else if (appInfo.packageName.contains("zxing")) {
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
					} else {
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
						shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
					}
					shareIntent.setPackage(appInfo.packageName);
					shareIntentList.add(shareIntent);

				}
				// The first intent becomes the chooser's target, and the rest, left after
				// remove(0), go in EXTRA_INITIAL_INTENTS, so each matching app appears once. The
				// list is non-empty here because activityList was.
				Intent chooserIntent = Intent.createChooser(shareIntentList.remove(0), getResources().getString(R.string.share_title));
				if (chooserIntent != null) {
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[] {}));
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
					}
				}
			}
			break;
		default:
			break;
		}
		// Returns true for every item, including unknown ids, so no item is passed on to the
		// superclass.
		return true;
	}
}
