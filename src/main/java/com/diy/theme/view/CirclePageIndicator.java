/*
 * Draws a centred row of outlined circles, one per adapter item, and a filled circle at the
 * current page plus the scroll offset. setViewPager makes this view the pager's page-change
 * listener, replacing any listener set before it; the page callbacks then update currentPage and
 * pageOffset and redraw. destroy unregisters it. Nothing is drawn until a pager with an adapter is
 * attached.
 */
package com.diy.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private boolean snap;
	private int currentPage;
	private float pageOffset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp in pixels; the spacing and the stroke width are derived from it.
		radius = 4 * getResources().getDisplayMetrics().density;
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 3);
		strokePaint.setColor(0xFF757575);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(0xFF00897B);
	}

	/**
	 * With snap, the filled circle moves once a page is selected; without, it follows the swipe.
	 */
	public void setViewPager(ViewPager pager, boolean snap) {
		viewPager = pager;
		this.snap = snap;
		currentPage = pager.getCurrentItem();
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	public void destroy() {
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
			viewPager = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float step = radius * 3;
		// Centres the row. With 4 pages and an 8 px radius, step is 24 and the centres span 72 px,
		// so on a 400 px wide view left is 164 and the centres fall at 164, 188, 212 and 236. With
		// no pages the loop draws nothing, but the filled circle is still drawn.
		float left = (getWidth() - step * (count - 1)) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, y, radius, strokePaint);
		}
		// Drawn after the outlines so that it covers the current one; on page 1 with pageOffset
		// 0.5 it sits halfway between the second and third circles.
		canvas.drawCircle(left + (currentPage + pageOffset) * step, y, radius, fillPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// With snap the scroll offset is ignored, and only onPageSelected moves the fill.
		if (!snap) {
			currentPage = position;
			pageOffset = positionOffset;
			invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// Clears any offset left from scrolling, so a selection puts the fill exactly on its
		// page's circle.
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
