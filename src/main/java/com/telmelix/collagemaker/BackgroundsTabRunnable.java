/*
 * Deferred task that prepares the background colour slider of the StyleFragment it reaches through
 * the tab listener it holds.
 */
package com.telmelix.collagemaker;

class BackgroundsTabRunnable implements Runnable {
    final BackgroundsTabListener owner;

    BackgroundsTabRunnable(BackgroundsTabListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.setupColorSlider();
    }
}
