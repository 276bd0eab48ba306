package com.telmelix.collagemaker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.ads.NativeAd;
import com.telmelix.collagemaker.View.CircleProgressView;

/**
 * Splash screen that waits for the full-screen native ad, then shows it with a countdown ring.
 * start_reason 1 is the launch, 2 the ad button.
 */
public class StartActivity extends Activity {
    private static final String NATIVE_FULL_UNIT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    /**
     * Static so a later start can show an ad that is already loaded at once.
     */
    static NativeAd mNativeAdFull = null;

    boolean mIsFinished = false;
    boolean mNativeAdFullLoaded = false;
    int mStartReason;
    View mRootLayout, mLoadingLayout, mAdLayout;
    ProgressBar mProgressLoading;
    CircleProgressView mCancelProgressView;
    private Handler handler = new Handler();

    /**
     * Destroys and drops the shared ad, so the next start requests a fresh one.
     */
    static void clearAdResources() {
        if (mNativeAdFull != null) {
            mNativeAdFull.destroy();
            mNativeAdFull = null;
        }
    }

    /**
     * Binds the loaded ad into the ad layout; StartTimeoutRunnable makes that layout visible.
     */
    void showNativeAd() {
        MainActivity.bindNativeAdViews(mNativeAdFull, mAdLayout, this);
        // Marks the ad as bound; the ad layout itself stays hidden here.
        mNativeAdFullLoaded = true;
    }

    /**
     * Fades the screen out; StartAnimationEndListener finishes it.
     */
    void cancelSelf() {
        // A 300 ms fade; the activity stays open until the listener runs.
        mRootLayout.animate().alpha(0.0f).setDuration(300)
                .setListener(new StartAnimationEndListener(this));
    }

    @Override
    public void finish() {
        // Set on every finish, including the one after the fade.
        mIsFinished = true;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // A missing extra counts as a launch.
        mStartReason = getIntent().getIntExtra("start_reason", 1);
        mRootLayout = findViewById(R.id.start_root);
        mLoadingLayout = findViewById(R.id.start_loading_layout);
        mAdLayout = findViewById(R.id.start_ad_layout);
        mProgressLoading = (ProgressBar) findViewById(R.id.start_progress_loading);
        mCancelProgressView = (CircleProgressView) findViewById(R.id.start_cancel_progress);
        mCancelProgressView.setOnClickListener(new StartCancelClickListener(this));

        // Every start begins in the loading state, even when an ad is ready.
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressLoading.setVisibility(View.VISIBLE);
        mAdLayout.setVisibility(View.GONE);
        mCancelProgressView.setVisibility(View.GONE);

        // An ad loaded during an earlier start is shown at once, with no new request.
        if (mNativeAdFull != null && mNativeAdFull.isAdLoaded()) {
            mProgressLoading.setVisibility(View.GONE);
            showNativeAd();
        } else {
            mNativeAdFull = new NativeAd(this, NATIVE_FULL_UNIT_ID);
            // The listener holds this activity, so a load that finishes later reports here.
            mNativeAdFull.setAdListener(new StartAdListener(this));
            mNativeAdFull.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
        // The wait for the ad; StartTimeoutRunnable closes the screen if none loaded by then.
        handler.postDelayed(new StartTimeoutRunnable(this), 3000L);
    }
}
