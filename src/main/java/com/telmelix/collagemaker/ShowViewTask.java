/*
 * Runnable that makes the activity's rootLayout visible and changes nothing else.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowViewTask implements Runnable {
	final MainActivity activity;
	
	ShowViewTask(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.rootLayout.setVisibility(View.VISIBLE);
	}
}
