/*
 * Checks three pieces of the sign-in support with Robolectric: queries on the session manager
 * while nobody is signed in, the error fragment putting a message into its layout, and the account
 * authenticator's answers to addAccount and getAuthToken. Each test builds what it needs and
 * asserts on what comes back.
 */
package com.adobe.creativesdk.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.adobe.creativesdk.foundation.auth.R;
import com.adobe.creativesdk.foundation.auth.session.AuthSessionManager;
import com.adobe.creativesdk.foundation.internal.analytics.AnalyticsDispatcher;
import com.adobe.creativesdk.foundation.internal.auth.service.AccountAuthenticator;
import com.adobe.creativesdk.foundation.internal.ui.ErrorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdobePiecesTest {

    // Job 19: with nobody signed in the session queries answer no, and no analytics listener is set.
    @Test
    public void queriesWithNobodySignedIn() {
        // The asserts read the manager as it stands, so this holds only while no earlier sign-in
        // has happened in the run.
        AuthSessionManager session = AuthSessionManager.getInstance();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserProfile());
        assertFalse(session.isSessionValid());
        assertFalse(AnalyticsDispatcher.getInstance().hasListeners());
    }

    // Job 19: showError puts the message into the fragment's view.
    @Test
    public void errorFragmentShowsMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrorFragment fragment = new ErrorFragment();
        // commit only queues the transaction; executePendingTransactions runs it now, so the
        // fragment's view exists before showError writes into it.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment.showError("No connection");
        // The message view is found through the activity, which works because the transaction
        // attached the fragment under android.R.id.content.
        TextView message = (TextView) activity.findViewById(R.id.adobe_common_view_error_message);
        assertEquals("No connection", message.getText().toString());
    }

    // Job 19: addAccount answers with the intent to add an account of the asked type; getAuthToken
    // with the token the account manager holds.
    @Test
    public void accountAuthenticatorAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        AccountAuthenticator authenticator = new AccountAuthenticator(context);
        // The response and options are passed as null; the intent comes back inside the result
        // Bundle under AccountManager.KEY_INTENT.
        Intent intent = authenticator.addAccount(null, "cloud", "full", null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        assertEquals("cloud", intent.getStringExtra("ACCOUNT_TYPE"));

        Account account = new Account("user", "cloud");
        AccountManager manager = AccountManager.get(context);
        // The Robolectric shadow registers the account so the manager can hold a token for it
        // under the token type full.
        shadowOf(manager).addAccount(account);
        manager.setAuthToken(account, "full", "token-1");
        assertEquals("token-1", authenticator.getAuthToken(null, account, "full", null)
                .getString(AccountManager.KEY_AUTHTOKEN));
    }
}
