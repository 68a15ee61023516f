/*
 * A FrameLayout with only the code constructor, so it can be created in code but not inflated from
 * XML.
 */
package com.diy.theme.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame that may wrap a pager page; the page is its first child.
 */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
