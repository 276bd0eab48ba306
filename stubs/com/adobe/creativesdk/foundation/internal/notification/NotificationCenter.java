// Stand-in for the Adobe Creative SDK's NotificationCenter, which no registry here serves: it hands
// a posted notification, on the posting thread, to the observers added for its id.
package com.adobe.creativesdk.foundation.internal.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

public class NotificationCenter {

    private static final NotificationCenter instance = new NotificationCenter();

    private final Map<AdobeInternalNotificationID, List<Observer>> observers = new HashMap<>();

    public static NotificationCenter getDefault() {
        return instance;
    }

    public void addObserver(AdobeInternalNotificationID id, Observer observer) {
        List<Observer> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        list.add(observer);
    }

    /** Observers get no Observable (null) and the notification as their data argument. */
    public void postNotification(Notification notification) {
        List<Observer> list = observers.get(notification.getId());
        if (list == null) {
            return;
        }
        for (Observer observer : list) {
            observer.update(null, notification);
        }
    }
}
