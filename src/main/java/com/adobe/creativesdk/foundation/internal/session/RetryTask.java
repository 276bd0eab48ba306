/*
 * Runs on a Timer as a two-strike watchdog for one NetworkRequest. The first tick that finds the
 * request incomplete calls retry(), and the next such tick posts a service-disconnected
 * notification and stops. Any tick that finds the request completed cancels both the task and its
 * timer.
 */
package com.adobe.creativesdk.foundation.internal.session;

import com.adobe.creativesdk.foundation.internal.net.NetworkRequest;
import com.adobe.creativesdk.foundation.internal.notification.AdobeInternalNotificationID;
import com.adobe.creativesdk.foundation.internal.notification.Notification;
import com.adobe.creativesdk.foundation.internal.notification.NotificationCenter;

import java.util.Timer;
import java.util.TimerTask;

class RetryTask extends TimerTask  {

    final SessionManager owner;
    final NetworkRequest request;
    final Timer timer;
    /**
     * Set after the single retry, so the following tick reports disconnection instead of retrying
     * again.
     */
    boolean retried = false;

    RetryTask(SessionManager owner, NetworkRequest request, Timer timer) {
        this.owner = owner;
        this.request = request;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (request.isCompleted()) {
            this.cancel();
            // Cancelling the Timer as well ends its background thread, because SessionManager
            // creates a separate Timer for each task.
            timer.cancel();
        } else {
            if (!retried) {
                // retry the request
                request.retry();
                retried = true;
            } else {// already retried, report the service as disconnected
                NotificationCenter.getDefault().postNotification(new Notification(AdobeInternalNotificationID.AdobeStorageServiceDisconnectedNotification, null));
                this.cancel();
                timer.cancel();
            }
        }
    }
}
