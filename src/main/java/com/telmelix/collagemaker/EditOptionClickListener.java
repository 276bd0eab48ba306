/*
 * Sends the pending slot's photo Uri to ImageEditorActivity with request code 3, and records the
 * editor's output file in the activity's currentImagePath before starting it.
 */
package com.telmelix.collagemaker;

import android.content.Intent;
import android.view.View;

import com.adobe.creativesdk.editor.ImageEditorActivity;

import java.io.File;

/**
 * Popup Edit: hands the pending slot's photo to the photo editor; onActivityResult (request code
 * 3) reloads it from currentImagePath.
 */
class EditOptionClickListener implements View.OnClickListener {
    final MainActivity activity;

    EditOptionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupOptionLayout.setVisibility(View.GONE);
        int slot = CollageState.pendingSlot;
        // The file name carries the slot index, so editing slot 2 writes edit_2.jpg in the cache
        // directory, and editing that slot again reuses the same file.
        activity.currentImagePath = new File(activity.getCacheDir(), "edit_" + slot + ".jpg").getAbsolutePath();
        Intent intent = new Intent(activity, ImageEditorActivity.class);
        intent.setData(CollageState.imageUris[slot]);
        intent.putExtra("output", activity.currentImagePath);
        activity.startActivityForResult(intent, 3);
    }
}
