// Stand-in for Google Sign-In (play-services-auth, not served here): there is no sign-in screen, so
// getSignInIntent() gives null (the callers start nothing for a null intent) and signOut() completes at once.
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
        return null;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
