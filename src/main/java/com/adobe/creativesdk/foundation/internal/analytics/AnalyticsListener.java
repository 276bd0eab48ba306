package com.adobe.creativesdk.foundation.internal.analytics;

import java.util.Map;

/**
 * Interface to listen for analytics events from the SDK.
 */

public interface AnalyticsListener {
    /**
     * Analytics Event Callback from the SDK.
     * @param name describes the type of the event
     * @param attributes supplies event details as dictionary object.
     */
    public void onEvent(String name, Map<String, Object> attributes);
}
