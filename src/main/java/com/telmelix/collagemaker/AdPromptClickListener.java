/*
 * Dialog button handler that calls PromptPrefs.setPromptRate with false for the activity,
 * whichever button was pressed.
 */
package com.telmelix.collagemaker;

import android.content.DialogInterface;

class AdPromptClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	AdPromptClickListener(MainActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PromptPrefs.setPromptRate(activity, false);
	}
}
