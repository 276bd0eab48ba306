/*
 * Runs when StartActivity's closing animation ends. It hides the root layout and finishes the
 * activity, unless the activity has already finished.
 */
package com.telmelix.collagemaker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class StartAnimationEndListener extends AnimatorListenerAdapter {
    final StartActivity activity;

    StartAnimationEndListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.mIsFinished) {
            activity.mRootLayout.setVisibility(View.INVISIBLE);
            // The static ad resources are also cleared, but only when mStartReason is 2.
            if (activity.mStartReason == 2) {
                StartActivity.clearAdResources();
            }
            activity.finish();
        }
    }
}
