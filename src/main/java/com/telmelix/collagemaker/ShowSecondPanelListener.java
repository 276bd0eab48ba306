/*
 * Shows the second editor panel alone and leaves editing mode.
 */
package com.telmelix.collagemaker;

import android.view.View;

class ShowSecondPanelListener implements View.OnClickListener {
    final EditorFragment owner;

    ShowSecondPanelListener(EditorFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.firstPanel.setVisibility(View.GONE);
        owner.thirdPanel.setVisibility(View.GONE);
        owner.secondPanel.setVisibility(View.VISIBLE);
        owner.setEditing(false);
        // refreshPanel is posted on panelRoot so it runs after this click, once the panel is
        // visible. panelPosted limits that to the first opening.
        if (!owner.panelPosted) {
            owner.panelRoot.postDelayed(new ShowSecondPanelRunnable(this), 1);
            owner.panelPosted = true;
        }
    }

}
