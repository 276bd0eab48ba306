/*
 * Runnable that acts only while the activity's isAdShown is false: it destroys and clears any
 * native ad, hides the native ad container and shows the banner in its place.
 */
package com.telmelix.collagemaker;

import android.view.View;

class AdHideTask implements Runnable {
	final MainActivity activity;
	
	AdHideTask(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if(!this.activity.isAdShown){
			if(this.activity.nativeAd != null){
				this.activity.nativeAd.destroy();
				this.activity.nativeAd = null;
			}
			if(this.activity.nativeAdContainer!= null){
			this.activity.nativeAdContainer.setVisibility(View.GONE);
			}
			if(this.activity.bannerAd!= null){
			this.activity.bannerAd.setVisibility(View.VISIBLE);
			}
		}
	}
}
