// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a plain empty
// banner view that a layout can declare; loading, pausing, resuming and destroying do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No listener is ever set on a banner here, so a load has no one to tell.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
