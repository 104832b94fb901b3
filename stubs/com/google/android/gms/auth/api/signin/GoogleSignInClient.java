// Stand-in for Google Sign-In (play-services-auth, not served here): there is no account chooser. With no
// supplied account getSignInIntent() gives null (the callers start nothing for a null intent); with one it
// gives an intent of the sign-in action, whose result the test or run delivers back. signOut() completes at once.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        if (GoogleSignIn.getSignInAccount() == null) {
            return null;
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
