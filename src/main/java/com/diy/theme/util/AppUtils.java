/*
 * Static helpers around the package manager and the market. isAppInstalled asks the package
 * manager for the package. openMarket starts a view intent on the market link, with the store web
 * link as fallback. isShuffleEnabled reads a boolean resource that turns the shuffle feature on or
 * off.
 */
package com.diy.theme.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.renbezo.theme.solo3d.R;

/**
 * Package checks, the market page and the settings that ship with the app.
 */
public class AppUtils {

	/**
	 * getPackageInfo throws NameNotFoundException for a package that isn't installed; flags 0 asks
	 * for no extra details, and the returned info is discarded.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the package's market page, or its store web page where no market app takes it.
	 * newTask starts the page in a task of its own, for a context that is not an activity.
	 */
	public static void openMarket(Context context, String packageName, boolean newTask) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		if (newTask) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The same intent, flags included, is reused with only its data changed; if nothing
			// takes the web link either, the second failure is swallowed and nothing opens.
			intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e1) {
			}
		}
	}

	public static boolean isShuffleEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.shuffle_enabled);
	}
}
