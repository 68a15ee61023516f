/*
 * Runs the main theme screen: a swipeable pager of four preview images with a page indicator, an
 * animated apply control, preview, layout and rate buttons, an optional shuffle button and a
 * banner from g. All views are found through getActivity() in onActivityCreated, once the host's
 * view tree exists. Tapping the apply control when the home.solo.launcher.free Launcher activity
 * resolves shows a progress dialog, calls ThemeUtils.prepareApply and schedules ApplyThemeRunnable
 * and ThemeAppliedRunnable on handler. If that activity does not resolve, a download dialog opens
 * instead. The fragment is also the d listener for the banner's callbacks.
 */
package com.renbezo.theme.solo3d;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.diy.theme.util.AppUtils;
import com.diy.theme.util.ThemeUtils;
import com.diy.theme.view.CirclePageIndicator;
import com.diy.theme.view.DownloadDialog;
import com.diy.theme.view.JazzyViewPager;
import com.diy.theme.view.LightProgressDialog;
import com.diy.theme.view.OutlineContainer;
import com.diy.theme.view.RippleView;
import com.facebook.ads.d;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.pingstart.adsdk.b_2;
import com.umeng.a.a_2;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements View.OnClickListener, d {

	private JazzyViewPager viewPager;
	private CirclePageIndicator pageIndicator = null;
	private AlertDialog loadingDialog = null;
	private RippleView waveView = null;
	private ImageView shuffleButton;
	private RelativeLayout bannerContainer;
	private g bannerAd;
	private b_2 adLoader;
	/**
	 * Bound to the looper of the thread that constructs the fragment, which is the main thread in
	 * MainActivity.onCreate, so posted steps run there.
	 */
	private Handler handler = new Handler();
	/**
	 * Package-private so ApplyThemeRunnable can read it. It is set from R.string.app_name in
	 * onActivityCreated and is null before that.
	 */
	String appName = null;

	/**
	 * Holds the four previews in pager order. SlidePagerAdapter reads its size and items.
	 */
	private ArrayList<Drawable> drawables = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pageIndicator = (CirclePageIndicator) getActivity().findViewById(R.id.indicator);
		viewPager = (JazzyViewPager) getActivity().findViewById(R.id.pager);

		waveView = (RippleView) getActivity().findViewById(R.id.wave);
		final DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a 1080 px wide screen gives a 540 x 270 wave area.
		int width = dm.widthPixels / 2;
		int height = width / 2;
		waveView.setDimension(width, height);
		waveView.startWave();
		waveView.setOnClickListener(this);
		getActivity().findViewById(R.id.btn_preview).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_layout).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_rate).setOnClickListener(this);
		
		// Created once here, shown on apply, and dismissed in onPause, which also runs when the
		// success screen is opened.
		loadingDialog = LightProgressDialog.create(getActivity(), R.string.applying);

		shuffleButton = (ImageView) getActivity().findViewById(R.id.shuffle_btn);
		if (AppUtils.isShuffleEnabled(getActivity())) {
			shuffleButton.setVisibility(View.VISIBLE);
			shuffleButton.setOnClickListener(this);
		} else {
			shuffleButton.setVisibility(View.GONE);
		}

		bannerContainer = (RelativeLayout) getActivity().findViewById(R.id.banner_container);
		bannerAd = new g(getActivity(), "YOUR_BANNER_AD_PLACEMENT_ID", f.BANNER_HEIGHT_50);

		// The fragment registers as g's d listener before bannerAd.a(), and the banner is then
		// added to bannerContainer. The callbacks at the end of this class toggle that container's
		// visibility.
		bannerAd.a(this);
		bannerAd.a();

		bannerContainer.addView(bannerAd);
		
		a_2.a(getActivity(), "launch_count");
		
		adLoader = new b_2(getActivity());
		adLoader.a(new EmptyAppsListener());

		// Same key and events as in MainActivity.onCreate, which commits true first when it hosts
		// this fragment. This block therefore runs only while the flag is still false.
		boolean countedNaturalIncreased = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("counted_natural_increased", false);
		if (!countedNaturalIncreased) {
			if (!AppUtils.isAppInstalled(getActivity(), "home.solo.launcher.free")) {
				a_2.a(getActivity(), "natural_increased");
			} else {
				a_2.a(getActivity(), "not_natural_increased");
			}
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("counted_natural_increased", true).commit();
		}

		drawables = new ArrayList<Drawable>();
		viewPager.removeAllViews();
		Resources res = getResources();

		appName = res.getString(R.string.app_name);

		drawables.add(res.getDrawable(R.drawable.preview_1));
		drawables.add(res.getDrawable(R.drawable.preview_2));
		drawables.add(res.getDrawable(R.drawable.preview_3));
		drawables.add(res.getDrawable(R.drawable.preview_4));

		// The adapter reads drawables, so they must be added before this call.
		viewPager.setAdapter(new SlidePagerAdapter());
		pageIndicator.setViewPager(viewPager, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		a_2.b(getActivity());
		if (waveView != null)
			waveView.startWave();
		// Cancels any slide still running, then slides the shuffle button right by the full screen
		// width. ShakeAnimatorListener brings it back and shakes it once that slide ends. For
		// example, on a 1080 px screen translationX goes to 1080.
		ViewPropertyAnimator viewPropertyAnimator = shuffleButton.animate();
		viewPropertyAnimator.cancel();
		float displacement = getResources().getDisplayMetrics().widthPixels;
		viewPropertyAnimator.translationX(displacement).setListener(new ShakeAnimatorListener(shuffleButton)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		a_2.a(getActivity());
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (waveView != null) {
			waveView.stopWave();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pageIndicator != null) {
			pageIndicator.destroy();
		}
		adLoader.a();
		// Needed because the posted runnables call fragment.getActivity(), which returns null once
		// the fragment is detached.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_preview:
		// Preview and layout both fall through to the download dialog.
		case R.id.btn_layout:
			a_2.a(getActivity(), "show_download_dialog");
			showDownloadDialog();
			break;
		case R.id.btn_rate:
			a_2.a(getActivity(), "showInterstitial_not_loaded");
			AppUtils.openMarket(getActivity(), getActivity().getPackageName(), false);
			a_2.a(getActivity(), "click_rate_button");
			break;
		case R.id.wave:
			final Intent intent = new Intent();
			PackageManager pm = getActivity().getPackageManager();
			// An explicit component check: the apply path runs only if
			// home.solo.launcher.free.Launcher resolves. When that launcher is not installed, the
			// query returns zero matches.
			intent.setClassName("home.solo.launcher.free", "home.solo.launcher.free.Launcher");
			final boolean installed = pm.queryIntentActivities(intent, 0).size() > 0;
			if (installed) {
				a_2.a(getActivity(), "click_apply_button");
				loadingDialog.show();
				ThemeUtils.prepareApply(getActivity());

				// When shouldDeferRefresh returns true, refreshLauncher is skipped now and run
				// later by ThemeAppliedRunnable. Otherwise it runs here and is not repeated, so
				// each click refreshes the launcher exactly once.
				boolean deferRefresh = ThemeUtils.shouldDeferRefresh(getActivity());
				if (!deferRefresh) {
					ThemeUtils.refreshLauncher(getActivity());
				}

				// The steps are timed on the main thread: prepareApply and an optional refresh
				// now, applyTheme at 500 ms, then the optional deferred refresh and the success
				// screen at 1000 ms. onDestroy drops the steps not yet run.
				handler.postDelayed(new ApplyThemeRunnable(MainFragment.this), 500);
				handler.postDelayed(new ThemeAppliedRunnable(MainFragment.this, deferRefresh), 1000);

			} else {
				a_2.a(getActivity(), "show_download_dialog");
				showDownloadDialog();
			}
			break;
		case R.id.shuffle_btn:
			a_2.a(getActivity(), "click_shuffle_btn");
			adLoader.a(new ShuffleListener());
			break;
		default:
			break;
		}
	}
	
	private void showDownloadDialog() {
		DownloadDialog download = new DownloadDialog(getActivity());
		download.show();
	}

	/**
	 * Builds pages on demand: each page is the preview drawable at that position, padded 5 px and
	 * centred in a LinearLayout that fills the pager.
	 */
	final class SlidePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			final LinearLayout ll = new LinearLayout(getActivity());
			ImageView image = new ImageView(getActivity());
			image.setImageDrawable(drawables.get(position));
			image.setPadding(5, 5, 5, 5);

			ll.setGravity(Gravity.CENTER);
			ll.addView(image);

			container.addView(ll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Registers the page by position so that destroyItem can find it again through
			// findViewFromObject.
			viewPager.setObjectForPosition(ll, position);

			return ll;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView(viewPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			// Four pages, one for each drawable added in onActivityCreated.
			return drawables.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// When the pager has wrapped a page in an OutlineContainer, the page object is that
			// container's first child, not the container itself.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}
	}

	@Override
	public final void b() {
		a_2.a(getActivity(), "banner_clicked");
	}

	@Override
	public final void a(com.facebook.ads.a ad) {
		// a(ad) shows bannerContainer and a() hides it, while b() only passes an event name.
		bannerContainer.setVisibility(View.VISIBLE);
		a_2.a(getActivity(), "banner_loaded");
	}

	@Override
	public final void a() {
		bannerContainer.setVisibility(View.GONE);
		a_2.a(getActivity(), "banner_load_error");
	}

}
