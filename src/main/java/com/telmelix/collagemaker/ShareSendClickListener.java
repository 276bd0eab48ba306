package com.telmelix.collagemaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Share button on the share screen: offers the saved picture to the apps that take a JPEG.
 */
class ShareSendClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSendClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only apps that accept image/jpeg are offered.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
        // The chooser appears every time, even when a default app for JPEG is set.
        activity.startActivity(Intent.createChooser(intent,
                activity.getString(R.string.common_lang_share_by)));
    }
}
