/*
 * Button handler that dismisses the activity's rateDialog and clears the field; rateDialog must
 * not be null when clicked.
 */
package com.telmelix.collagemaker;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.rateDialog.dismiss();
		this.activity.rateDialog = null;
	}
}
