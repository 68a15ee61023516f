/*
 * Listens to the shuffle button's slide-out started in MainFragment.onResume. Only onAnimationEnd
 * acts: it starts a sequence that slides the button back and then wobbles it repeatedly.
 */
package com.renbezo.theme.solo3d;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;

final class ShakeAnimatorListener implements Animator.AnimatorListener {

	private ImageView imageView;

	ShakeAnimatorListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {

		AnimatorSet set = new AnimatorSet();
		int x = imageView.getWidth() / 2;
		int y = imageView.getHeight() / 2;
		// Puts the pivot at the view's centre so the rotation turns it in place, for example (48,
		// 48) for a 96 px square.
		imageView.setPivotX(x);
		imageView.setPivotY(y);

		final ObjectAnimator translateAnim = ObjectAnimator.ofFloat(imageView, "translationX", 0);
		translateAnim.setDuration(1000);
		translateAnim.setInterpolator(new DecelerateInterpolator());

		final ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", 0, -25, 25, -25, 25, 0);
		rotationAnim.setDuration(2000);
		rotationAnim.setInterpolator(new LinearInterpolator());

		final ArrayList<Animator> list = new ArrayList<>();
		list.add(translateAnim);
		list.add(rotationAnim);
		// Plays in order: a 1000 ms return, one 2000 ms wobble, then 20 clones that each wait 1500
		// ms first, for 3000 + 20 × 3500 = 73000 ms in all. The clones keep the duration, values
		// and linear interpolator.
		for (int i = 0; i < 20; i++) {
			final ObjectAnimator rotationAnim1 = rotationAnim.clone();
			rotationAnim1.setStartDelay(1500);
			list.add(rotationAnim1);
		}
		set.playSequentially(list);
		set.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
