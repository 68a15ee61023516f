/*
 * A clickable TextView that, while waving, draws three white rings under its text that grow from
 * its centre and fade. startWave posts a runnable that invalidates the view and reposts itself
 * every 40 ms, until stopWave removes it. setDimension fixes the measured size, overriding what
 * the layout asks for.
 */
package com.diy.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The apply button: its word, and while the wave runs, rings spreading from its centre.
 */
public class RippleView extends TextView {

	private static final int RINGS = 3;
	private static final long PERIOD = 2000;
	/**
	 * At 40 ms per frame the view redraws about 25 times a second; PERIOD is how long one ring
	 * takes to grow from the centre to the edge.
	 */
	private static final long FRAME = 40;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int width;
	private int height;
	private boolean waving;
	private long startTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			invalidate();
			postDelayed(this, FRAME);
		}
	};

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFFFFFF);
	}

	public void setDimension(int width, int height) {
		this.width = width;
		this.height = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// If either size is zero or less, normal measuring is used.
		if (width > 0 && height > 0) {
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void startWave() {
		// Removes any pending frame first, so repeated calls never run two redraw loops at once.
		removeCallbacks(frame);
		waving = true;
		startTime = SystemClock.uptimeMillis();
		post(frame);
	}

	public void stopWave() {
		waving = false;
		removeCallbacks(frame);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (waving) {
			float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
			// The fraction of the period, from 0 to 1: 2500 ms after the start gives 500 % 2000 /
			// 2000 = 0.25.
			float elapsed = (SystemClock.uptimeMillis() - startTime) % PERIOD / (float) PERIOD;
			for (int i = 0; i < RINGS; i++) {
				// The rings are a third of a period apart. At 0.25 they reach 0.25, 0.58 and 0.92
				// of maxRadius, with alpha 96*(1-p) = 72, 40 and about 8, so the outer rings are
				// fainter.
				float progress = (elapsed + i / (float) RINGS) % 1f;
				paint.setAlpha((int) (96 * (1 - progress)));
				canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
			}
		}
		// The text is drawn after the rings so that it stays on top.
		super.onDraw(canvas);
	}
}
