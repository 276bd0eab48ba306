// Stand-in for the Facebook Audience Network SDK's AdChoicesView, which no registry here serves: a
// plain empty view that the native ad layouts add to their container.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
