/*
 * Shows the first editor panel alone, hiding the second and third, and leaves editing mode, as the
 * other two panel listeners also do.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowFirstPanelListener implements View.OnClickListener {
    final EditorFragment owner;

    ShowFirstPanelListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.firstPanel.setVisibility(View.VISIBLE);
        owner.thirdPanel.setVisibility(View.GONE);
        owner.secondPanel.setVisibility(View.GONE);
        owner.setEditing(false);
    }

}
