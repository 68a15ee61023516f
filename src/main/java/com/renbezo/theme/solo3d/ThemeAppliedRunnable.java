package com.renbezo.theme.solo3d;

import android.content.Intent;

import com.diy.theme.util.ThemeUtils;
import com.umeng.a.a_2;

/**
 * Posted 1000 ms after the apply click, so it runs after ApplyThemeRunnable. When deferRefresh is
 * true, it does the launcher refresh skipped at click time, then opens the success screen.
 */
final class ThemeAppliedRunnable implements Runnable {

	private MainFragment fragment;
	private boolean deferRefresh;

	ThemeAppliedRunnable(final MainFragment fragment, boolean deferRefresh) {
		this.fragment = fragment;
		this.deferRefresh = deferRefresh;
	}

	@Override
	public void run() {
		if (deferRefresh) {
			ThemeUtils.refreshLauncher(fragment.getActivity());
		}
		a_2.a(fragment.getActivity(), "apply_success");
		final Intent intent = new Intent(fragment.getActivity(), ApplySuccessActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
