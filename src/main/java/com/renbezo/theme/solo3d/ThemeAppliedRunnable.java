package com.renbezo.theme.solo3d;

import android.content.Intent;

import com.diy.theme.util.ThemeUtils;
import com.umeng.a.a_2;

/**
 * Posted 1000 ms after the apply click, so it runs after ApplyThemeRunnable. When resetTheme is
 * true, it does the launcher refresh skipped at click time, then opens the success screen.
 */
final class ThemeAppliedRunnable implements Runnable {

	private MainFragment fragment;
	private boolean resetTheme;

	ThemeAppliedRunnable(final MainFragment fragment, boolean resetTheme) {
		this.fragment = fragment;
		this.resetTheme = resetTheme;
	}

	@Override
	public void run() {
		if (resetTheme) {
			ThemeUtils.refreshLauncher(fragment.getActivity());
		}
		a_2.a(fragment.getActivity(), "apply_success");
		final Intent intent = new Intent(fragment.getActivity(), ApplySuccessActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
