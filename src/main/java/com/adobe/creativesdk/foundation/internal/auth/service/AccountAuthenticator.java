/*
 * Connects the app to the Android account manager as an authenticator. Adding an account returns
 * an intent that opens an account authenticator activity carrying the request details. Token
 * requests return whatever token the account manager already has cached. The other operations
 * return null.
 */
package com.adobe.creativesdk.foundation.internal.auth.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Custom authenticator for Auth integration with Android Account Manager
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType, final String authTokenType, final String[] requiredFeatures, final Bundle options) {
        // The response is put into the intent so the launched activity can report its result back
        // to the account manager; the other extras use plain string keys that the activity must
        // read under the same names.
        final Intent intent = new Intent(context, AccountAuthenticatorActivity.class);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        final Bundle result = new Bundle();
        // Returning the intent under KEY_INTENT tells the account manager to launch it rather than
        // treat the request as finished.
        result.putParcelable(AccountManager.KEY_INTENT, intent);

        return result;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account, final Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle options) {
        final AccountManager am = AccountManager.get(context);
        // peekAuthToken only reads the cache and never prompts for sign-in, so when no token is
        // cached the result carries null.
        final String authToken = am.peekAuthToken(account, authTokenType);

        final Bundle result = new Bundle();
        result.putString(AccountManager.KEY_AUTHTOKEN, authToken);

        return result;
    }

    @Override
    public String getAuthTokenLabel(final String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse response, final Account account, final String authTokenType, final Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response, final Account account, final String[] features) {
        return null;
    }
}
