package com.renbezo.theme.solo3d;

import com.diy.theme.util.ThemeUtils;

/**
 * Posted 500 ms after the apply click. It passes this package's name and the fragment's appName
 * to applyTheme.
 */
final class ApplyThemeRunnable implements Runnable {

	private MainFragment fragment;

	ApplyThemeRunnable(final MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ThemeUtils.applyTheme(fragment.getActivity(), fragment.getActivity().getPackageName(), fragment.appName);
	}
}
