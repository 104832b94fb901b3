// Stand-in for Firebase Auth (not served here): the result of a sign-in. The stand-in never produces one.
package com.google.firebase.auth;

public interface AuthResult {
}
