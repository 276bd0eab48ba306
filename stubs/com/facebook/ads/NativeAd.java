// Stand-in for the Facebook Audience Network SDK's NativeAd, which no registry here serves: every
// load succeeds and reports onAdLoaded on the main looper after loadAd returns; the ad has plain
// placeholder texts and no icon.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    /** An ad image; the stand-in serves none. */
    public static class Image {
    }

    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
    }

    public void setMediaViewAutoplay(boolean autoplay) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        // This stub never calls onError, unlike the Audience Network SDK, whose loads can fail.
        new Handler(Looper.getMainLooper()).post(new LoadRunnable(this));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view) {
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "This is a sample ad.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // There are no icons to show, so the view is left as it is.
    }

    static class LoadRunnable implements Runnable {
        final NativeAd ad;

        LoadRunnable(NativeAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            // An ad destroyed before its load finished stays unloaded and silent.
            if (ad.destroyed) {
                return;
            }
            ad.loaded = true;
            if (ad.listener != null) {
                ad.listener.onAdLoaded(ad);
            }
        }
    }
}
