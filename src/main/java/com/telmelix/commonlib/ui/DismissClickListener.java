/*
 * Handles the dialog's confirm button: it releases the dialog first and then tells the owner's
 * DismissListener.
 */
package com.telmelix.commonlib.ui;

import android.view.View;

class DismissClickListener
implements View.OnClickListener {
    final AppWallDialog appWallDialog;

    DismissClickListener(AppWallDialog appWallDialog) {
        this.appWallDialog = appWallDialog;
    }

    @Override
    public void onClick(View view) {
        appWallDialog.release();
        appWallDialog.listener.onDismiss();
    }
}
