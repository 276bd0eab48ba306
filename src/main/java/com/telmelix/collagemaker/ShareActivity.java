package com.telmelix.collagemaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

import java.io.FileInputStream;

/**
 * Shows the saved collage with share and close buttons, and a native ad below it once one loads.
 */
public class ShareActivity extends Activity {
    private static final String NATIVE_UNIT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";

    NativeAd nativeAd;
    LinearLayout adContainer;
    View adView;
    /**
     * Set by ShareAdListener once the ad is shown, so HideShareAdRunnable leaves it.
     */
    boolean initialized = false;
    String imagePath;
    /**
     * Created with the activity, so its posts run on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Decodes the picture down by powers of two until it fits the screen; an unreadable file gives
     * null.
     */
    private Bitmap decodeToScreen(String path) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // Read twice, as MainActivity's decode does: first the bounds, then the pixels.
            FileInputStream in = new FileInputStream(path);
            // This pass only fills outWidth and outHeight; no pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // Halves until both sides fit, using integer division. A 4000x3000 picture on a
            // 1080x1920 screen goes 1, 2, 4: at 4 it is 1000x750. An undecodable file leaves the
            // sizes at -1, so the loop ends at once and the second decode gives null.
            while (options.outWidth / sampleSize > metrics.widthPixels
                    || options.outHeight / sampleSize > metrics.heightPixels) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // A null or missing path also ends here, and the image view then shows nothing.
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("image_path");

        ImageView imageView = (ImageView) findViewById(R.id.share_image);
        imageView.setImageBitmap(decodeToScreen(imagePath));

        findViewById(R.id.btn_share_close).setOnClickListener(new ShareCloseClickListener(this));
        findViewById(R.id.btn_share_send).setOnClickListener(new ShareSendClickListener(this));

        adContainer = (LinearLayout) findViewById(R.id.share_ad_container);
        // Inflated without attaching, then added, so the container's layout params apply.
        adView = getLayoutInflater().inflate(R.layout.ad_unit_facebook_mini, adContainer, false);
        adContainer.addView(adView);
        // The container stays hidden until an ad has loaded.
        adContainer.setVisibility(View.GONE);

        nativeAd = new NativeAd(this, NATIVE_UNIT_ID);
        nativeAd.setAdListener(new ShareAdListener(this));
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        // The ad gets five seconds before HideShareAdRunnable runs.
        handler.postDelayed(new HideShareAdRunnable(this), 5000L);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulled after destroy, so the ad is never destroyed twice.
            nativeAd = null;
        }
        super.onDestroy();
    }
}
