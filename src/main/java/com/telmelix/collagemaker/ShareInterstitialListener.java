/*
 * Once the interstitial ad closes, starts ShareActivity with savedImagePath as the "image_path"
 * extra and sets the activity's pendingRateCheck.
 */
package com.telmelix.collagemaker;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ShareInterstitialListener extends AdListener {
	final MainActivity activity;
	
	ShareInterstitialListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		Intent share = new Intent(this.activity, ShareActivity.class);
		share.putExtra("image_path", this.activity.savedImagePath);
		activity.startActivity(share);
		this.activity.pendingRateCheck = true;
	}
}
