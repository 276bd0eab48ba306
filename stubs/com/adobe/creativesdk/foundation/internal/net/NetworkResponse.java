// Stand-in for the Adobe Creative SDK's NetworkResponse, which no registry here serves: it holds a
// response body as text.
package com.adobe.creativesdk.foundation.internal.net;

public class NetworkResponse {

    private final String dataString;

    public NetworkResponse(String dataString) {
        this.dataString = dataString;
    }

    public String getDataString() {
        return dataString;
    }
}
