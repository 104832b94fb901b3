// Stand-in for Firebase Auth (not served here): the result of a sign-in (FirebaseAuth gives one only for a
// credential that carries a Google id token).
package com.google.firebase.auth;

public interface AuthResult {
}
