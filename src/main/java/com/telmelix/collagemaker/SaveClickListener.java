package com.telmelix.collagemaker;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final StyleFragment owner;

    SaveClickListener(StyleFragment owner) {
        this.owner = owner;
    }

    /**
     * Any save failure is swallowed, so the user gets no error here.
     */
    public void onClick(View v) {
        try {
            CollageState.mainActivity.saveCollage();
        } catch (Exception e) {
        }
    }
}
