/*
 * Watches the cancel countdown ring that StartTimeoutRunnable starts on the start screen. When the
 * ring finishes animating, it closes the start activity through cancelSelf, unless that activity
 * has already finished.
 */
package com.telmelix.collagemaker;

import com.telmelix.collagemaker.View.CircleProgressView;

class CircleProgressCallback implements CircleProgressView.Listener {
    final StartTimeoutRunnable runnable;

    CircleProgressCallback(StartTimeoutRunnable startTimeoutRunnable) {
        runnable = startTimeoutRunnable;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onComplete() {
        if (!runnable.activity.mIsFinished) {
            runnable.activity.cancelSelf();
        }
    }
}
