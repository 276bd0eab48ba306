/*
 * Click handler for the share screen's close control; it finishes ShareActivity and does nothing
 * else.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareCloseClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
