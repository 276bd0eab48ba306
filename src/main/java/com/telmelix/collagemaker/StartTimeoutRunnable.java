/*
 * Decides what the start screen does when this runnable fires. If no full native ad has loaded, it
 * clears the ad resources and finishes. Otherwise it swaps the loading layout for the ad layout
 * and starts a countdown ring. When the ring completes, CircleProgressCallback cancels the
 * activity.
 */
package com.telmelix.collagemaker;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class StartTimeoutRunnable implements Runnable {
    final StartActivity activity;

    StartTimeoutRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void run() {
        if (!activity.mIsFinished) {
            // With no ad to show, the screen closes right away.
            if (!activity.mNativeAdFullLoaded) {
                StartActivity.clearAdResources();
                activity.finish();
                return;
            }
            activity.mLoadingLayout.setVisibility(View.GONE);
            activity.mAdLayout.setVisibility(View.VISIBLE);
            activity.mProgressLoading.setVisibility(View.GONE);
            activity.mCancelProgressView.setVisibility(View.VISIBLE);
            // The ring starts full at 100 and drains to 0 over 4000 ms, starting from the
            // 270-degree position.
            activity.mCancelProgressView.setProgress(100.0f);
            activity.mCancelProgressView.setInterpolator(new AccelerateDecelerateInterpolator());
            activity.mCancelProgressView.setStartAngle(270.0f);
            activity.mCancelProgressView.animateTo(0.0f, 4000);
            activity.mCancelProgressView.setListener(new CircleProgressCallback(this));
        }
    }
}
