// Stand-in for the Play In-App Review library's ReviewManager: no Play Store is reachable, so the
// review request fails at once with ReviewException and the flow never launches.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface ReviewManager {
    default Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new ReviewException(-1));
    }

    default Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forException(new ReviewException(-1));
    }
}
