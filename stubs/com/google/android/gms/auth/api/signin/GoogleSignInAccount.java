// Stand-in for Google Sign-In (play-services-auth, not served here): a signed-in Google account. None exists
// unless a test or a run makes one (with the id token the server is to accept) and hands it to
// GoogleSignIn.setSignInAccount.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
