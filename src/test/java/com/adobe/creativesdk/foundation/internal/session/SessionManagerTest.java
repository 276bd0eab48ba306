/*
 * Exercises the session manager's retry, reconnect and response paths with Robolectric. setUp
 * clears the manager's listener and the static pending-request set so each test starts from the
 * same state. Helpers post network-status notifications through the default NotificationCenter, to
 * which the manager reacts; RetryTask is driven by calling run directly rather than through its
 * Timer, and RequestCallback is fed responses by hand.
 */
package com.adobe.creativesdk.foundation.internal.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.creativesdk.foundation.internal.net.AdobeNetworkReachability;
import com.adobe.creativesdk.foundation.internal.net.NetworkRequest;
import com.adobe.creativesdk.foundation.internal.net.NetworkResponse;
import com.adobe.creativesdk.foundation.internal.net.RequestHandle;
import com.adobe.creativesdk.foundation.internal.notification.AdobeInternalNotificationID;
import com.adobe.creativesdk.foundation.internal.notification.Notification;
import com.adobe.creativesdk.foundation.internal.notification.NotificationCenter;
import com.adobe.creativesdk.foundation.network.AdobeNetworkException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private SessionManager manager;
    /**
     * success and failure keep what the caller callback last received; success is overwritten with
     * null when the body is not a JSON object.
     */
    private Object success;
    private Object failure;
    /**
     * Whether any request was still pending at the very moment onSuccess ran.
     */
    private boolean pendingAtCall;
    /**
     * Counts disconnect notifications; JUnit makes a new test instance per test, so it starts at 0
     * in each.
     */
    private int disconnects;

    @Before
    public void setUp() {
        manager = SessionManager.getInstance();
        // The manager comes from getInstance and pendingRequests is static, so a listener or
        // handle left by an earlier test would otherwise change the counts asserted here.
        manager.clearListener();
        ServiceClient.pendingRequests.clear();
    }

    private void post(AdobeInternalNotificationID id, Object status) {
        // The status travels in the notification's one-entry map under NETWORK_STATUS_KEY.
        NotificationCenter.getDefault().postNotification(new Notification(id, Collections.<String, Object>singletonMap(
                AdobeNetworkReachability.NETWORK_STATUS_KEY, status)));
    }

    private void postStatus(AdobeNetworkReachability.AdobeNetworkStatusCode code) {
        post(AdobeInternalNotificationID.AdobeNetworkStatusChangeNotification,
                new AdobeNetworkReachability.NetworkStatus(code));
    }

    // Job 19: retryAuth asks for a new sign-in once (refused here, token copied) and refuses a
    // request that was already retried, logging why.
    @Test
    public void retryAuthOnceThenRefuses() {
        NetworkRequest request = new NetworkRequest();
        request.setAuthorizationToken("old");
        request.setAuthenticationPending(true);
        // First call on a request not yet retried: the token is cleared, authentication stays
        // pending, the result is false and nothing is logged under that tag.
        assertFalse(manager.retryAuth(request));
        assertNull(request.getAuthorizationToken());
        assertTrue(request.isAuthenticationPending());
        assertTrue(ShadowLog.getLogsForTag("AdobeUserProfileModel").isEmpty());

        // After retry() the request counts as already retried, so the second call refuses, still
        // clears the token and writes exactly one log line.
        request.retry();
        request.setAuthorizationToken("old");
        assertFalse(manager.retryAuth(request));
        assertNull(request.getAuthorizationToken());
        assertEquals(1, ShadowLog.getLogsForTag("AdobeUserProfileModel").size());
    }

    // Job 19 rule: the retry task retries on its first tick, reports the disconnect on its second
    // and stops its timer; a completed request only stops it.
    @Test
    public void retryTaskRetriesThenReportsDisconnect() {
        NotificationCenter.getDefault().addObserver(
                AdobeInternalNotificationID.AdobeStorageServiceDisconnectedNotification, new Observer() {
                    @Override
                    public void update(Observable observable, Object data) {
                        disconnects++;
                    }
                });
        NetworkRequest request = new NetworkRequest();
        Timer timer = new Timer();
        RetryTask task = new RetryTask(manager, request, timer);
        // First run on an unfinished request: it is retried once (count 1) and no disconnect is
        // posted.
        task.run();
        assertEquals(1, request.getRetryCount());
        assertEquals(0, disconnects);
        // Second run: the count stays at 1, one disconnect is posted and the timer must now be
        // cancelled.
        task.run();
        assertEquals(1, request.getRetryCount());
        assertEquals(1, disconnects);
        assertTimerStopped(timer);

        request = new NetworkRequest();
        request.setCompleted(true);
        timer = new Timer();
        // A completed request is neither retried nor reported; the task only cancels the timer, so
        // disconnects stays at the 1 from the first half.
        new RetryTask(manager, request, timer).run();
        assertEquals(0, request.getRetryCount());
        assertEquals(1, disconnects);
        assertTimerStopped(timer);
    }

    private static void assertTimerStopped(Timer timer) {
        try {
            // Timer.schedule throws IllegalStateException on a cancelled timer, which is how this
            // tells the timer was stopped; if it is still live, the task is set 60 s out and the
            // timer cancelled before failing, so no timer thread lingers.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            timer.cancel();
            fail("timer still running");
        } catch (IllegalStateException expected) {
        }
    }

    // Job 19 rule: a reachable status reconnects the listener, a not-reachable one doesn't; after a
    // logout there is no listener to reconnect.
    @Test
    public void networkStatusReconnectsUntilLogout() {
        ServiceClient client = new ServiceClient();
        manager.setListener(client);
        // Not reachable: no reconnect, so the connection's count stays 0.
        postStatus(AdobeNetworkReachability.AdobeNetworkStatusCode.AdobeNetworkNotReachable);
        assertEquals(0, client.getConnection().getReconnectCount());
        postStatus(AdobeNetworkReachability.AdobeNetworkStatusCode.AdobeNetworkReachable);
        assertEquals(1, client.getConnection().getReconnectCount());

        // The logout notification carries a null status; afterwards the manager has no listener,
        // so a reachable status leaves the count at 1.
        post(AdobeInternalNotificationID.AdobeAuthLogoutNotification, null);
        postStatus(AdobeNetworkReachability.AdobeNetworkStatusCode.AdobeNetworkReachable);
        assertEquals(1, client.getConnection().getReconnectCount());
    }

    // Job 19 rule: a success leaves the pending set before the caller gets it as parsed JSON (null
    // for text that is no JSON object); a failure is passed on and the request stays pending.
    @Test
    public void responsesReachCallerAsJson() throws Exception {
        ServiceClient client = new ServiceClient();
        ServiceClient.Callback caller = new ServiceClient.Callback() {
            @Override
            public void onSuccess(Object response) {
                success = response;
                // Read inside the callback so it captures the set at delivery time, which shows
                // the handle was removed before the caller ran.
                pendingAtCall = !ServiceClient.pendingRequests.isEmpty();
            }

            @Override
            public void onFailure(Object exception) {
                failure = exception;
            }
        };
        RequestHandle handle = new RequestHandle();
        ServiceClient.pendingRequests.add(handle);
        // RequestCallback wraps the handle and the adapter, which turns the response body into
        // JSON and hands it to caller.
        RequestCallback callback = new RequestCallback(client, handle, new ResponseCallbackAdapter(client, caller));
        callback.onSuccess(new NetworkResponse("{\"name\":\"photo\"}"));
        assertFalse(pendingAtCall);
        assertEquals("photo", ((JSONObject) success).getString("name"));
        // Text that is not a JSON object still reaches onSuccess, as null, overwriting the earlier
        // object.
        callback.onSuccess(new NetworkResponse("not json"));
        assertNull(success);

        // Re-added because the successes removed it; the failure path must leave it in the set.
        ServiceClient.pendingRequests.add(handle);
        AdobeNetworkException error = new AdobeNetworkException();
        callback.onFailure(error);
        assertSame(error, failure);
        assertTrue(ServiceClient.pendingRequests.contains(handle));
    }
}
