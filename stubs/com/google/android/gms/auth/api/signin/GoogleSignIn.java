// Stand-in for Google Sign-In (play-services-auth, not served here): there is no last account, and a sign-in
// result answers with the account a test or a run supplied through setSignInAccount; with none (the default)
// it fails with ApiException 12501 (SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount signInAccount;

    private GoogleSignIn() {
    }

    /** The account the next sign-in answers with; null (the default) for none. */
    public static void setSignInAccount(GoogleSignInAccount account) {
        signInAccount = account;
    }

    static GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = signInAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Google Sign-In is not available")));
        }
        return Tasks.forResult(account);
    }
}
