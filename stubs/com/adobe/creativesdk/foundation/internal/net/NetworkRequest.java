// Stand-in for the Adobe Creative SDK's NetworkRequest, which no registry here serves: it sends
// nothing and only holds the state its callers set and read.
package com.adobe.creativesdk.foundation.internal.net;

public class NetworkRequest {

    private boolean completed;
    private int retryCount;
    private String authorizationToken;
    private boolean authenticationPending;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /** Marks the request as retried and counts the retry. */
    public void retry() {
        retryCount++;
    }

    public boolean hasRetried() {
        return retryCount > 0;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setAuthorizationToken(String token) {
        authorizationToken = token;
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthenticationPending(boolean pending) {
        authenticationPending = pending;
    }

    public boolean isAuthenticationPending() {
        return authenticationPending;
    }
}
