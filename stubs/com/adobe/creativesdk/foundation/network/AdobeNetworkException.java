// Stand-in for the Adobe Creative SDK's AdobeNetworkException, which no registry here serves: the
// failure a network request reports.
package com.adobe.creativesdk.foundation.network;

public class AdobeNetworkException extends Exception {
}
