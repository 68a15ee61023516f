/*
 * Static helpers the tests share. The analytics events are the messages logged under the tag
 * analytics, collected in log order. Started activities come from the application's shadow.
 * installLauncher registers the launcher's Launcher activity so that package lookups find it.
 */
package com.renbezo.theme.solo3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests read and set: the analytics events, the activities started and the launcher.
 */
final class Support {

	static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("analytics")) {
			events.add(item.msg);
		}
		return events;
	}

	static Intent nextStarted() {
		// Each call removes and returns the oldest started intent not yet read, or null when none
		// is left, so tests read the starts one at a time.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void installLauncher() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("home.solo.launcher.free", "home.solo.launcher.free.Launcher"));
	}
}
