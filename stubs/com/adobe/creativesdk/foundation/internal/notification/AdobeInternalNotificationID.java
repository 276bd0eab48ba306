// Stand-in for the Adobe Creative SDK's AdobeInternalNotificationID, which no registry here
// serves: the notification ids the project's code names.
package com.adobe.creativesdk.foundation.internal.notification;

public enum AdobeInternalNotificationID {
    AdobeAuthLoginNotification,
    AdobeAuthLogoutNotification,
    AdobeNetworkStatusChangeNotification,
    AdobeStorageServiceDisconnectedNotification
}
