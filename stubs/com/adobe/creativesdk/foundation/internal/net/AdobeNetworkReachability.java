// Stand-in for the Adobe Creative SDK's AdobeNetworkReachability, which no registry here serves:
// it watches no network and reports itself online; its status types travel in network status
// notifications.
package com.adobe.creativesdk.foundation.internal.net;

public class AdobeNetworkReachability {

    public static final String NETWORK_STATUS_KEY = "networkStatus";

    public enum AdobeNetworkStatusCode {
        AdobeNetworkNotReachable,
        AdobeNetworkReachable
    }

    public static class NetworkStatus {
        public AdobeNetworkStatusCode statusCode;

        public NetworkStatus(AdobeNetworkStatusCode statusCode) {
            this.statusCode = statusCode;
        }
    }

    private static final AdobeNetworkReachability instance = new AdobeNetworkReachability();

    public static AdobeNetworkReachability getSharedInstance() {
        return instance;
    }

    public boolean isOnline() {
        return true;
    }
}
