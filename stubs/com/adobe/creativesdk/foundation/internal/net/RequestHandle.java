// Stand-in for the Adobe Creative SDK's RequestHandle, which no registry here serves: a handle for
// a request in flight, kept in ServiceClient's pending set.
package com.adobe.creativesdk.foundation.internal.net;

public class RequestHandle {
}
