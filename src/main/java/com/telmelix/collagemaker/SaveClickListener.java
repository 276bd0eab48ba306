/*
 * Saves the collage through the main activity. A short failure toast is shown unless a saved image
 * path was left behind.
 */
package com.telmelix.collagemaker;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final StyleFragment owner;

    SaveClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * A save that leaves no file is reported to the user.
     */
    public void onClick(View v) {
        // An exception from saving is swallowed and falls through to the toast. A null or empty
        // savedImagePath also reaches the toast.
        try {
            CollageState.mainActivity.saveCollage();
            if (!TextUtils.isEmpty(CollageState.mainActivity.savedImagePath)) {
                return;
            }
        } catch (Exception e) {
        }
        Toast.makeText(v.getContext(), R.string.save_failed_msg, Toast.LENGTH_SHORT).show();
    }
}
