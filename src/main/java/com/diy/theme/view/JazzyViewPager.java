/*
 * A ViewPager with a map from position to page object, which an adapter fills through
 * setObjectForPosition; findViewFromObject then asks the adapter's isViewFromObject about each
 * current child.
 */
package com.diy.theme.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that keeps the page object of each position, so that a page's view can be found by
 * its position.
 */
public class JazzyViewPager extends ViewPager {

	private HashMap<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObjectForPosition(Object obj, int position) {
		// A later call for the same position replaces the earlier object; nothing in this class
		// ever removes an entry.
		objects.put(position, obj);
	}

	/**
	 * The child that shows the object of the position, or null.
	 */
	public View findViewFromObject(int position) {
		Object obj = objects.get(position);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Needs an adapter whenever the pager has children. A position never stored looks up
			// null, which is passed to isViewFromObject as it is.
			if (getAdapter().isViewFromObject(child, obj)) {
				return child;
			}
		}
		return null;
	}
}
