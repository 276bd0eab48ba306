// Stand-in for the Adobe Creative SDK's AuthSession, which no registry here serves: there is no
// sign-in service, so re-authentication always fails.
package com.adobe.creativesdk.foundation.core.auth;

public class AuthSession {

    private static final AuthSession instance = new AuthSession();

    public static AuthSession getSharedInstance() {
        return instance;
    }

    public boolean reauthenticate() {
        return false;
    }
}
