// Stand-in for Google Play services (not served here): the failure a Google API call reports, with its
// status code (for sign-in, GoogleSignIn answers 12501, SIGN_IN_CANCELLED).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
