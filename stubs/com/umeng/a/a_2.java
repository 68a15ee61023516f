// Stand-in for the analytics SDK (no analytics server is reachable here): logs each event under
// the tag "analytics".
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

	public static void a(Context context, String event) {
		Log.i("analytics", event);
	}

	/**
	 * Session resume.
	 */
	public static void b(Context context) {
		Log.i("analytics", "resume");
	}

	/**
	 * Session pause.
	 */
	public static void a(Context context) {
		Log.i("analytics", "pause");
	}
}
