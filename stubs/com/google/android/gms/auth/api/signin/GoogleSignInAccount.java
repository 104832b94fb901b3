// Stand-in for Google Sign-In (play-services-auth, not served here): a signed-in Google account. The
// stand-in never signs anyone in, so no instance is ever handed out.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    private GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
