/*
 * Dialog button handler that calls the activity's showMainMenu, whichever button was pressed.
 */
package com.telmelix.collagemaker;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.showMainMenu();
	}
}
