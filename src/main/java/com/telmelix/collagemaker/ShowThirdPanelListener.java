/*
 * Shows the third editor panel alone, hiding the first and second, and turns editing mode off,
 * with no deferred refresh.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowThirdPanelListener implements View.OnClickListener {
    final EditorFragment owner;

    ShowThirdPanelListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.firstPanel.setVisibility(View.GONE);
        owner.thirdPanel.setVisibility(View.VISIBLE);
        owner.secondPanel.setVisibility(View.GONE);
        owner.setEditing(false);
    }

}
