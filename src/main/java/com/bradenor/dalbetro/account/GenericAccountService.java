/*
 * Exposes one fixed device account, named by ACCOUNT_NAME and ACCOUNT_TYPE, through a bound
 * service whose binder comes from an authenticator created in onCreate. getAccount keeps no state
 * and builds the account anew on each call. The nested authenticator answers the account manager.
 * Five of its operations throw UnsupportedOperationException, and the other two, adding an account
 * and confirming credentials, return null.
 */
package com.bradenor.dalbetro.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Holds the app's one device account, which the sync adapter needs to run its periodic sync.
 * The account has no password and no tokens, so its authenticator supports no operations.
 */
public class GenericAccountService extends Service {

    public static final String ACCOUNT_NAME = "Learning";
    public static final String ACCOUNT_TYPE = "com.bradenor.dalbetro.cbse.g09.s02.account";

    public Authenticator authenticator;

    /**
     * The account registered with the AccountManager for syncing.
     */
    public static Account getAccount() {
        // A new object on every call, but Account equality goes by name and type, so every result
        // names the same account.
        return new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here rather than in a field initializer because the authenticator's constructor
        // needs a Context, and the service is not ready as one until onCreate runs.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds before it calls the authenticator, and onCreate always runs before
        // onBind, so authenticator is set by then.
        return authenticator.getIBinder();
    }

    public static class Authenticator extends AbstractAccountAuthenticator {

        public Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            // Returns an empty answer rather than throwing, unlike the token and property
            // operations below.
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
                throws NetworkErrorException {
            // Like addAccount, this gives back null instead of throwing.
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
                throws NetworkErrorException {
            throw new UnsupportedOperationException();
        }
    }
}
