/*
 * Forwards analytics events through one lazily created, process-wide instance to listeners kept in
 * a map keyed by Context. notifyListeners passes the same event name and parameter map to each
 * listener in turn, and does nothing when the map is empty.
 */
package com.adobe.creativesdk.foundation.internal.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDispatcher {
    private static volatile AnalyticsDispatcher instance = null;

    private Map<Context, AnalyticsListener> listeners = new HashMap<>();

    public static AnalyticsDispatcher getInstance() {
        // The volatile field and the second null check under the class lock keep two threads from
        // each creating an instance.
        if (instance == null) {
            synchronized (AnalyticsDispatcher.class) {
                if (instance == null) {
                    instance = new AnalyticsDispatcher();
                }
            }
        }

        return instance;
    }

    void notifyListeners(String eventName, Map<String, Object> params) {
        if (hasListeners()) {
            for (Context context : listeners.keySet()) {
                AnalyticsListener listener = listeners.get(context);

                listener.onEvent(eventName, params);
            }
        }
    }

    public Boolean hasListeners() {
        if (listeners.size() == 0) {
            return false;
        }

        return true;
    }
}
