/*
 * Builds intents aimed at the launcher package. prepareApply and applyTheme are broadcasts limited
 * to that package with setPackage, and refreshLauncher starts its Launcher activity in a new task.
 * shouldDeferRefresh checks which app answers the home intent, and so tells the caller whether
 * refreshLauncher goes before or after applyTheme.
 */
package com.diy.theme.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;

/**
 * Talks to the launcher app, which applies the theme, through intents addressed to its package.
 */
public class ThemeUtils {

	/**
	 * Folder on external storage for the share image.
	 */
	public static final String BASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/diytheme/";

	/**
	 * Both actions are prefixed with this package name, so changing LAUNCHER_PACKAGE also changes
	 * the action strings the launcher has to match.
	 */
	public static final String LAUNCHER_PACKAGE = "home.solo.launcher.free";
	public static final String ACTION_PREPARE_APPLY = LAUNCHER_PACKAGE + ".action.PREPARE_APPLY_THEME";
	public static final String ACTION_APPLY_THEME = LAUNCHER_PACKAGE + ".action.APPLY_THEME";
	/**
	 * Keys under which applyTheme puts the theme's package and name on the ACTION_APPLY_THEME
	 * broadcast.
	 */
	public static final String EXTRA_THEME_PACKAGE = "theme_package";
	public static final String EXTRA_THEME_NAME = "theme_name";

	public static void prepareApply(Context context) {
		context.sendBroadcast(new Intent(ACTION_PREPARE_APPLY).setPackage(LAUNCHER_PACKAGE));
	}

	public static void applyTheme(Context context, String themePackage, String themeName) {
		Intent intent = new Intent(ACTION_APPLY_THEME).setPackage(LAUNCHER_PACKAGE);
		intent.putExtra(EXTRA_THEME_PACKAGE, themePackage);
		intent.putExtra(EXTRA_THEME_NAME, themeName);
		context.sendBroadcast(intent);
	}

	/**
	 * Brings up the launcher's Launcher activity so that it shows the theme.
	 */
	public static void refreshLauncher(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(LAUNCHER_PACKAGE, LAUNCHER_PACKAGE + ".Launcher");
		// NEW_TASK lets a context that is not an activity start this; without it, such a context's
		// startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * True when the launcher is already the home app: it is then running, and a refresh before
	 * applyTheme would show the old theme.
	 */
	public static boolean shouldDeferRefresh(Context context) {
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// MATCH_DEFAULT_ONLY looks for the default home app. When several home apps exist and none
		// is the default, the system's chooser comes back instead, whose package is not the
		// launcher's, so the result is false.
		ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
		// A null result, as when nothing handles the home intent, also gives false.
		return info != null && info.activityInfo != null && LAUNCHER_PACKAGE.equals(info.activityInfo.packageName);
	}
}
