// Stand-in for the Adobe Creative SDK's internal auth controller (named y in the SDK's build),
// which no registry here serves: there is no sign-in service, so nobody is signed in.
package com.adobe.creativesdk.foundation.internal.auth;

import com.adobe.creativesdk.foundation.auth.AdobeAuthUserProfile;

public class y {

    private static final y instance = new y();

    /** The shared instance. */
    public static y a() {
        return instance;
    }

    /** The signed-in user's profile. */
    public AdobeAuthUserProfile d() {
        return null;
    }

    /** Whether a user is signed in. */
    public boolean e() {
        return false;
    }

    /** Whether the session is valid. */
    public boolean f() {
        return false;
    }
}
