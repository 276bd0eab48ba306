// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves: a load
// succeeds on the main looper after loadAd returns, and show() reports onAdClosed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new LoadRunnable(this));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    static class LoadRunnable implements Runnable {
        final InterstitialAd ad;

        LoadRunnable(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            // Unlike the Google SDK, no onAdLoaded callback follows a load here.
            ad.loaded = true;
        }
    }
}
