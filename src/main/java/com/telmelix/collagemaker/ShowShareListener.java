package com.telmelix.collagemaker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * The save button: writes the collage, registers it with the gallery, then shows the interstitial
 * (whose close opens the share screen) or, when none has loaded, the share screen at once.
 */
class ShowShareListener implements View.OnClickListener {
    final MainActivity activity;

    ShowShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveCollage();
        // saveCollage leaves the path empty when the collage could not be written.
        if (TextUtils.isEmpty(activity.savedImagePath)) {
            Toast.makeText(activity, R.string.save_failed_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Done before either branch, so both routes register the picture exactly once.
        activity.insertImageToGallery(activity.savedImagePath);
        // show() only does something on a loaded ad; otherwise the share screen opens at once.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            // ShareInterstitialListener opens the share screen when the ad closes.
            activity.interstitialAd.show();
        } else {
            Intent share = new Intent(activity, ShareActivity.class);
            share.putExtra("image_path", activity.savedImagePath);
            activity.startActivity(share);
            // The same flag ShareInterstitialListener sets, so both routes leave the same state.
            activity.pendingRateCheck = true;
        }
    }
}
