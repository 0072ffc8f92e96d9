// Stand-in for Play Core's in-app review (an app-store service, not rebuilt here). With no store,
// no review is available: requestReviewFlow fails unless a test's own call sets reviewAvailable.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    public static boolean reviewAvailable = false;

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return reviewAvailable ? new Task<>(true, new ReviewInfo()) : new Task<ReviewInfo>(false, null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(true, null);
            }
        };
    }
}
