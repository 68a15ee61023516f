/*
 * Implements a_2 with an empty a(), so MainFragment's adLoader result is dropped.
 */
package com.renbezo.theme.solo3d;

import com.pingstart.adsdk.a_2;

import java.util.ArrayList;

final class EmptyAppsListener implements a_2 {

	@Override
	public void a(ArrayList ads) {
	}
}
