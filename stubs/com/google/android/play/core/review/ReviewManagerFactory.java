// Stand-in for the Play In-App Review library (com.google.android.play:review), which is not
// served: creates the stand-in ReviewManager, which has no Play Store to talk to.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
        };
    }
}
