// Stand-in for the Play In-App Review library's ReviewException: the review request failed
// (the stand-in always answers error code -1, Play Store not found).
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Play Store app is either not installed or not the official version");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
