// Stand-in for the Adobe Creative SDK's AuthRetryHandler, which no registry here serves: what a
// request calls when its authentication fails.
package com.adobe.creativesdk.foundation.internal.net;

public interface AuthRetryHandler {
    boolean retryAuth(NetworkRequest request);

    void scheduleRetry(NetworkRequest request);
}
