// Stand-in for the Facebook Audience Network SDK's AdError, which no registry here serves: the
// listeners receive it but read nothing from it.
package com.facebook.ads;

public class AdError {
}
