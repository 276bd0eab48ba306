// Stand-in for the Google Mobile Ads SDK's AdListener, which no registry here serves: the one
// callback the project's interstitial listener overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
