// Stand-in for the Facebook Audience Network SDK's Ad type, which no registry here serves: the
// listeners only compare it with the ad they hold.
package com.facebook.ads;

public interface Ad {
}
