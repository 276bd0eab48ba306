/*
 * Listens for the full-screen native ad that StartActivity keeps in its static mNativeAdFull. A
 * successful load of that same ad hides the loading spinner and calls showNativeAd. An error for
 * it only hides the spinner. Neither path runs once the activity has finished or after the static
 * ad has been cleared.
 */
package com.telmelix.collagemaker;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class StartAdListener implements AdListener {
    final StartActivity activity;

    StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check drops callbacks that come from any other ad instance.
        if (!activity.mIsFinished && StartActivity.mNativeAdFull != null && StartActivity.mNativeAdFull == ad) {
            if (activity.mProgressLoading != null) {
                activity.mProgressLoading.setVisibility(View.GONE);
            }
            activity.showNativeAd();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (!activity.mIsFinished && StartActivity.mNativeAdFull != null) {
            if (StartActivity.mNativeAdFull == ad && activity.mProgressLoading != null) {
                activity.mProgressLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
