// Stand-in for the SafeDK logger (not served here): the injected call-site logging does nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
