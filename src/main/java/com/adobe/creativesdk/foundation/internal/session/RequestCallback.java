/*
 * Bridges a network-layer ResponseHandler to a ServiceClient.Callback. Each instance wraps one
 * RequestHandle and passes success or failure straight to the callback, and it drops the handle
 * from ServiceClient's shared pendingRequests collection on success.
 */
package com.adobe.creativesdk.foundation.internal.session;

import com.adobe.creativesdk.foundation.internal.net.NetworkResponse;
import com.adobe.creativesdk.foundation.internal.net.RequestHandle;
import com.adobe.creativesdk.foundation.internal.net.ResponseHandler;
import com.adobe.creativesdk.foundation.network.AdobeNetworkException;

class RequestCallback implements ResponseHandler {

    final ServiceClient client;
    final RequestHandle request;
    final ServiceClient.Callback callback;

    RequestCallback(ServiceClient client, RequestHandle request, ServiceClient.Callback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NetworkResponse response) {
        // The handle is removed before the callback runs, so the callback already sees the request
        // as no longer pending.
        ServiceClient.pendingRequests.remove(request);
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(AdobeNetworkException exception) {
        callback.onFailure(exception);
    }
}
