/*
 * An AlertDialog with a message and two buttons: the positive one opens the launcher's market page
 * through AppUtils, and the negative one has no listener and only dismisses.
 */
package com.diy.theme.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.diy.theme.util.AppUtils;
import com.diy.theme.util.ThemeUtils;
import com.renbezo.theme.solo3d.R;

/**
 * Says that the launcher is needed; its download button opens the launcher's market page.
 */
public class DownloadDialog extends AlertDialog {

	public DownloadDialog(final Context context) {
		super(context);
		setMessage(context.getString(R.string.launcher_needed));
		setButton(BUTTON_POSITIVE, context.getString(R.string.download), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With newTask false no NEW_TASK flag is added, so the context passed to the
				// constructor must be able to start activities itself, as an activity can.
				AppUtils.openMarket(context, ThemeUtils.LAUNCHER_PACKAGE, false);
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
	}
}
