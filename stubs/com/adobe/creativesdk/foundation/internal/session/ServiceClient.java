// Stand-in for the Adobe Creative SDK's ServiceClient, which no registry here serves: the pending
// request set, JSON parsing and a connection that only records its reconnects.
package com.adobe.creativesdk.foundation.internal.session;

import com.adobe.creativesdk.foundation.internal.net.RequestHandle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class ServiceClient {

    public interface Callback {
        void onSuccess(Object response);

        void onFailure(Object exception);
    }

    /** The requests in flight. */
    public static final Set<RequestHandle> pendingRequests = new HashSet<>();

    private final Connection connection = new Connection();

    /** Returns null when the text is no JSON object. */
    public static JSONObject parseJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection {
        private int reconnectCount;

        public void reconnect() {
            reconnectCount++;
        }

        public int getReconnectCount() {
            return reconnectCount;
        }
    }
}
