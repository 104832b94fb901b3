// Stand-in for Firebase Auth (not served here): there is no Firebase project to ask, so a credential that
// carries a Google id token (one only exists when a test or a run supplied a Google account) signs in at
// once; the app's server checks that token again in social login. Any other credential fails at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential == null ? null : credential.getIdToken();
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new Exception("Firebase Auth is not available"));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
