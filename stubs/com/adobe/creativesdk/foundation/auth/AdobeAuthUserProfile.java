// Stand-in for the Adobe Creative SDK's AdobeAuthUserProfile, which no registry here serves: the
// profile type of a signed-in user; nobody signs in here, so none is ever made.
package com.adobe.creativesdk.foundation.auth;

public class AdobeAuthUserProfile {
}
