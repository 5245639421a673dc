/*
 * Dismisses the dialog whose button was pressed, whatever the button index.
 */
package com.ixmerex.fjiukuaijiu;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TabDismissDialogListener implements OnClickListener {
	final TabMainActivity activity;

	TabDismissDialogListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
