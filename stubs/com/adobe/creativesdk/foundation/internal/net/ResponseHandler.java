// Stand-in for the Adobe Creative SDK's ResponseHandler, which no registry here serves: the
// callbacks of a network request.
package com.adobe.creativesdk.foundation.internal.net;

import com.adobe.creativesdk.foundation.network.AdobeNetworkException;

public interface ResponseHandler {
    void onSuccess(NetworkResponse response);

    void onFailure(AdobeNetworkException exception);
}
