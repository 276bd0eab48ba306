// Stand-in for the Adobe Creative SDK's AuthManager, which no registry here serves: nobody is
// signed in, so there is no access token.
package com.adobe.creativesdk.foundation.internal.auth;

public class AuthManager {

    private static final AuthManager instance = new AuthManager();

    public static AuthManager getSharedInstance() {
        return instance;
    }

    public String getAccessToken() {
        return null;
    }
}
