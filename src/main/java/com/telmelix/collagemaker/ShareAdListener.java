/*
 * Receives callbacks for the share screen's native ad. When loading finishes for the ad the
 * activity still holds, it shows the container, binds the ad into adView through
 * MainActivity.bindNativeAdViews and sets initialized, which stops HideShareAdRunnable from hiding
 * it. Errors, clicks and impressions are ignored.
 */
package com.telmelix.collagemaker;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ShareAdListener implements AdListener {
    final ShareActivity activity;

    ShareAdListener(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for a different ad instance, or for an ad that HideShareAdRunnable has already
        // destroyed and nulled, are ignored.
        if (activity.nativeAd != null && activity.nativeAd == ad) {
            // If binding throws, initialized stays false.
            try {
                activity.adContainer.setVisibility(View.VISIBLE);
                activity.nativeAd.unregisterView();
                MainActivity.bindNativeAdViews(activity.nativeAd, activity.adView, activity);
                activity.initialized = true;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
