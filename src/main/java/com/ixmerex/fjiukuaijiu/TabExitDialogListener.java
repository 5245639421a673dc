/*
 * Dismisses the dialog, then kills this app's own process, ending it at once without the normal
 * activity shutdown.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.DialogInterface;

class TabExitDialogListener implements DialogInterface.OnClickListener {
	final TabMainActivity activity;

	TabExitDialogListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
