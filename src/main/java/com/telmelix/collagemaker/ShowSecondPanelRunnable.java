/*
 * Deferred task that calls refreshPanel on the EditorFragment it reaches through the panel
 * listener it holds.
 */
package com.telmelix.collagemaker;

class ShowSecondPanelRunnable implements Runnable {
    final ShowSecondPanelListener owner;

    ShowSecondPanelRunnable(ShowSecondPanelListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.refreshPanel();
    }
}
