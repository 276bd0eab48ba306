/*
 * Lazily created singleton that serves as the network layer's AuthRetryHandler and watches login,
 * logout and network-status notifications. A request that fails authentication gets one
 * reauthentication attempt, and the fresh access token is attached to it. scheduleRetry hands a
 * stalled request to a RetryTask on its own 15-second Timer. When the network comes back, the
 * observer asks the registered ServiceClient listener's connection to reconnect, and a logout
 * clears that listener.
 */
package com.adobe.creativesdk.foundation.internal.session;

import com.adobe.creativesdk.foundation.core.auth.AuthSession;
import com.adobe.creativesdk.foundation.internal.auth.AuthManager;
import com.adobe.creativesdk.foundation.internal.net.AdobeNetworkReachability;
import com.adobe.creativesdk.foundation.internal.net.NetworkRequest;
import com.adobe.creativesdk.foundation.internal.net.AuthRetryHandler;
import com.adobe.creativesdk.foundation.internal.notification.AdobeInternalNotificationID;
import com.adobe.creativesdk.foundation.internal.notification.Notification;
import com.adobe.creativesdk.foundation.internal.notification.NotificationCenter;
import com.adobe.creativesdk.foundation.internal.utils.logging.Level;
import com.adobe.creativesdk.foundation.internal.utils.logging.Logger;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

/**
 * Handles authentication retries and reconnection for network requests.
 */
public class SessionManager implements AuthRetryHandler {

    /**
     * Set by setListener and cleared on logout; while it is null, a network recovery triggers no
     * reconnect.
     */
    private ServiceClient listener;
    /**
     * Seeded from the reachability service at construction, then changed only by network-status
     * notifications.
     */
    private boolean reachable;
    private boolean ready;
    /**
     * Registers one shared observer for three notification types; getInstance builds this on first
     * use.
     */
    protected SessionManager() {
        AuthObserver authObserver = new AuthObserver();
        NotificationCenter.getDefault().addObserver(AdobeInternalNotificationID.AdobeAuthLoginNotification, authObserver);
        NotificationCenter.getDefault().addObserver(AdobeInternalNotificationID.AdobeAuthLogoutNotification, authObserver);
        NotificationCenter.getDefault().addObserver(AdobeInternalNotificationID.AdobeNetworkStatusChangeNotification, authObserver);
        reachable = AdobeNetworkReachability.getSharedInstance().isOnline();
        ready = false;
    }

    private static SessionManager instance = null;

    /**
     * The method is synchronized so that concurrent first calls cannot create two instances, which
     * would register the observers twice.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();


        return instance;
    }

    public void setListener(ServiceClient l) {
        listener = l;
    }

    @Override
    public boolean retryAuth(NetworkRequest request) {
        // attempt to refresh
        boolean retry;
        // Example: on a request's first auth failure hasRetried is false, so reauthenticate runs
        // and its result decides the return value. On any later failure of that request, the else
        // branch returns false and sets a null token.
        if (!request.hasRetried()) {// request has not been retried before; try re-authentication
            retry = AuthSession.getSharedInstance().reauthenticate();
            // The token is read after reauthenticate returns, so the request carries the latest
            // token whether or not reauthentication succeeded.
            request.setAuthorizationToken(AuthManager.getSharedInstance().getAccessToken());
        } else {
            // too many authentication attempts
            Logger.log(Level.ERROR, "AdobeUserProfileModel", "Too many authentication failures have occurred within the last 5 minutes.");
            retry = false;
            request.setAuthorizationToken(null);
        }

        // When retry is false, the authentication-pending flag is left as it was.
        if (retry)
            request.setAuthenticationPending(false);

        return retry;
    }

    public void refresh() {

    }

    @Override
    public void scheduleRetry(NetworkRequest request) {
        // Because each call gets a fresh Timer, every scheduled request runs on its own thread and
        // its RetryTask can stop it on its own.
        Timer timer = new Timer();
        // the task stops once the request completes or after its second attempt
        RetryTask retryTask = new RetryTask(this, request, timer);
        // retry after every 15 seconds
        timer.schedule(retryTask, 15000, 15000);
    }

    public void clearListener() {
        this.listener = null;
    }

    class AuthObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {

            Notification notification = (Notification) data;

            // A logout drops the listener; a later reachable status then reconnects nothing.
            if (notification.getId() == AdobeInternalNotificationID.AdobeAuthLogoutNotification) {
                // Login notifications match neither branch, so they change nothing here.
                clearListener();
            } else if (notification.getId() == AdobeInternalNotificationID.AdobeNetworkStatusChangeNotification) {
                Map<String, Object> info = notification.getInfo();
                // Status notifications without this key are ignored and leave reachable unchanged.
                if (info.containsKey(AdobeNetworkReachability.NETWORK_STATUS_KEY)) {
                    AdobeNetworkReachability.AdobeNetworkStatusCode statusCode = ((AdobeNetworkReachability.NetworkStatus) info.get(AdobeNetworkReachability.NETWORK_STATUS_KEY)).statusCode;
                    if (statusCode == AdobeNetworkReachability.AdobeNetworkStatusCode.AdobeNetworkNotReachable) {
                        // Just mark the network to not reachable. The retry task will handle the
                        // retry accordingly
                        reachable = false;
                    } else {
                        // network is reached back, try to recover
                        if (listener != null)
                            listener.getConnection().reconnect();
                        reachable = true;
                    }
                }
            }
        }
    }
}
