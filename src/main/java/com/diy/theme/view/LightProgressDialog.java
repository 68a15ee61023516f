/*
 * The constructor is private, so dialogs come only from create. create builds an indeterminate,
 * non-cancelable progress dialog with the given string resource as its message and returns it
 * unshown, typed as an AlertDialog.
 */
package com.diy.theme.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog with a message, which the user can't cancel.
 */
public class LightProgressDialog extends ProgressDialog {

	private LightProgressDialog(Context context) {
		super(context);
	}

	public static AlertDialog create(Context context, int messageId) {
		LightProgressDialog dialog = new LightProgressDialog(context);
		dialog.setMessage(context.getString(messageId));
		dialog.setIndeterminate(true);
		// Back and outside touches won't close it, so whoever shows it must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
