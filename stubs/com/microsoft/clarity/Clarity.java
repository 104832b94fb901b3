// Stand-in for Microsoft Clarity (not served here): initialize() records nothing and returns.
package com.microsoft.clarity;

import android.content.Context;

public final class Clarity {
    private Clarity() {
    }

    public static void initialize(Context context, ClarityConfig config) {
    }
}
