// Stand-in for the Adobe Creative SDK's Notification, which no registry here serves: an id with an
// optional map of details.
package com.adobe.creativesdk.foundation.internal.notification;

import java.util.Map;

public class Notification {

    private final AdobeInternalNotificationID id;
    private final Map<String, Object> info;

    public Notification(AdobeInternalNotificationID id, Map<String, Object> info) {
        this.id = id;
        this.info = info;
    }

    public AdobeInternalNotificationID getId() {
        return id;
    }

    public Map<String, Object> getInfo() {
        return info;
    }
}
