/*
 * Sits between a raw network result and a caller's ServiceClient.Callback. On success the
 * NetworkResponse body is parsed by ServiceClient.parseJson and the resulting JSONObject is passed
 * on. Failures go through unchanged.
 */
package com.adobe.creativesdk.foundation.internal.session;

import com.adobe.creativesdk.foundation.internal.net.NetworkResponse;
import com.adobe.creativesdk.foundation.network.AdobeNetworkException;

import org.json.JSONObject;

class ResponseCallbackAdapter implements ServiceClient.Callback {

    final ServiceClient client;
    final ServiceClient.Callback callback;

    ResponseCallbackAdapter(ServiceClient client, ServiceClient.Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    public void onSuccess(NetworkResponse response) {
        // The callback gets whatever parseJson returns for the body text, not the NetworkResponse
        // itself.
        JSONObject jsonResponse = ServiceClient.parseJson(response.getDataString());
        callback.onSuccess(jsonResponse);
    }

    public void onFailure(AdobeNetworkException exception) {
        callback.onFailure(exception);
    }

    // untyped entry points forwarding to the typed handlers
    @Override
    public void onFailure(Object exception) {
        // These casts throw ClassCastException if any other type arrives through the Object
        // overloads.
        onFailure((AdobeNetworkException) exception);
    }

    @Override
    public void onSuccess(Object response) {
        onSuccess((NetworkResponse) response);
    }
}
