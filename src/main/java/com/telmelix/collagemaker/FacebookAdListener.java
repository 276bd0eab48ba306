/*
 * Handles callbacks for the activity's Facebook native ad. When the ad loads, it hides the banner,
 * shows the native container, binds the ad's views and sets isAdShown, which AdHideTask checks.
 * When loading fails, the banner comes back. Click and impression callbacks do nothing.
 */
package com.telmelix.collagemaker;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener {
	final MainActivity activity;
	
	FacebookAdListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Callbacks for an ad that is no longer the activity's nativeAd are ignored.
		if(this.activity.nativeAd != null && this.activity.nativeAd == ad){
			try {
				
				this.activity.bannerAd.setVisibility(View.GONE);
				this.activity.nativeAdContainer.setVisibility(View.VISIBLE);
				// Any earlier view registration is dropped before bindNativeAdViews binds the ad
				// again.
				this.activity.nativeAd.unregisterView();
				
				MainActivity.bindNativeAdViews(this.activity.nativeAd,this.activity.adUnitContainer ,this.activity);
				
				this.activity.isAdShown = true;
			}catch (Exception e) {
			}
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		if(this.activity.nativeAd != null && this.activity.nativeAd == ad){
			 //Ad error callback
			this.activity.nativeAdContainer.setVisibility(View.GONE);
			this.activity.bannerAd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
}
