/*
 * Fallback for the share screen's native ad: if the ad has not been shown yet, it destroys the ad
 * and hides the ad container.
 */
package com.telmelix.collagemaker;

import android.view.View;

class HideShareAdRunnable implements Runnable {
    final ShareActivity activity;

    HideShareAdRunnable(ShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void run() {
        // ShareAdListener sets initialized only after it binds the ad, so an ad already on screen
        // is left alone.
        if (!activity.initialized) {
            if (activity.nativeAd != null) {
                activity.nativeAd.destroy();
                activity.nativeAd = null;
            }

            if (activity.adContainer != null) {
                activity.adContainer.setVisibility(View.GONE);
            }
        }
    }
}
