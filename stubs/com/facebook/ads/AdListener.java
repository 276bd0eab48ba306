// Stand-in for the Facebook Audience Network SDK's AdListener, which no registry here serves: the
// callbacks the project's ad listeners implement.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
