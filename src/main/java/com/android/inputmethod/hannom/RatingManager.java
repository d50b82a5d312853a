package com.android.inputmethod.hannom;

import android.app.Activity;

import com.android.inputmethod.hannom.settings.PrefConsts;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

import rating.RatingCompleteListener;

/**
 * Asks for an in-app review once: the request's result goes to
 * {@link #onRequestReviewFlowComplete}, which launches the review flow, and the flow's end goes to
 * {@link #onLaunchReviewFlowComplete}, which records it so that no later start asks again.
 */
public final class RatingManager {
    /**
     * Preference key in the Viet preferences. Once it is true, start returns at once.
     * Package-private so the test reads the same key.
     */
    static final String PREF_REVIEW_DONE = "review_done";

    private Activity activity;

    /**
     * Requests the review flow unless one has already ended; in the app the manager comes from
     * ReviewManagerFactory.create(activity).
     */
    public void start(Activity activity, ReviewManager reviewManager) {
        // Checked before the activity is kept, so a manager whose review is done holds no activity
        // and requests nothing.
        if (PrefConsts.getVietPref(activity).getBoolean(PREF_REVIEW_DONE, false)) return;
        this.activity = activity;
        // The last argument marks the step: 0 for the request here, 1 for the launch below.
        reviewManager.requestReviewFlow().addOnCompleteListener(new RatingCompleteListener(this, reviewManager, 0));
    }

    /** The request has completed: a successful one launches the flow, a failed one nothing. */
    public static void onRequestReviewFlowComplete(RatingManager ratingManager, ReviewManager reviewManager, Task task) {
        // A failed request records nothing, so a later start asks again.
        if (!task.isSuccessful()) return;
        reviewManager.launchReviewFlow(ratingManager.activity, (ReviewInfo) task.getResult())
                .addOnCompleteListener(new RatingCompleteListener(ratingManager, reviewManager, 1));
    }

    /** The review flow has ended, whatever the user did: record it. */
    public static void onLaunchReviewFlowComplete(RatingManager ratingManager, ReviewManager reviewManager, Task task) {
        // The launch task is not checked, so any end of the flow is recorded. apply() updates the
        // in-memory value at once, so the next start in this process already sees it.
        PrefConsts.getVietPref(ratingManager.activity).edit().putBoolean(PREF_REVIEW_DONE, true).apply();
    }
}
