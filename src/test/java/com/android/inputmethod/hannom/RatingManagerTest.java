/*
 * Checks RatingManager's one-time review prompt under Robolectric, using the library's fake review
 * manager wrapped to count requests and launches. Each test idles the main looper after start so
 * that the task listeners have run before the counters and the stored flag are read. One test
 * follows request, launch and record, then shows that a second start makes no request. The other
 * shows that a failed request leaves both the launch count and the flag untouched.
 */
package com.android.inputmethod.hannom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.inputmethod.hannom.settings.PrefConsts;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingManagerTest {
    /**
     * Each test runs on a new instance with its own activity, and Robolectric resets shared
     * preferences between tests, so the flag starts false every time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The library's fake, counting its calls; it can also answer every request with a failure. */
    static class CountingReviewManager extends FakeReviewManager {
        /**
         * Fixed at construction: true makes every requestReviewFlow call return a failed task, so
         * onRequestReviewFlowComplete returns before launching.
         */
        final boolean failRequests;
        int requests;
        int launches;

        CountingReviewManager(Activity activity, boolean failRequests) {
            super(activity);
            this.failRequests = failRequests;
        }

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            requests++;
            // Tasks.b is the library's task that has failed with the given exception.
            return failRequests ? Tasks.b(new IllegalStateException("no store")) : super.requestReviewFlow();
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
            launches++;
            return super.launchReviewFlow(activity, reviewInfo);
        }
    }

    /**
     * Reads the same flag that RatingManager.start checks, with the same false default.
     */
    private boolean recorded() {
        return PrefConsts.getVietPref(activity).getBoolean(RatingManager.PREF_REVIEW_DONE, false);
    }

    @Test
    public void startRequestsLaunchesAndRecordsThenAsksNoMore() {
        CountingReviewManager reviewManager = new CountingReviewManager(activity, false);
        new RatingManager().start(activity, reviewManager);
        ShadowLooper.idleMainLooper();
        // Exactly one request and one launch occur: the request succeeded, so its listener
        // launched the flow, and the launch's completion set the flag.
        assertEquals(1, reviewManager.requests);
        assertEquals(1, reviewManager.launches);
        assertTrue(recorded());

        // A fresh RatingManager carries nothing over except the stored flag, so start returns
        // early and the request count stays at 1.
        new RatingManager().start(activity, reviewManager);
        ShadowLooper.idleMainLooper();
        assertEquals(1, reviewManager.requests);
    }

    @Test
    public void failedRequestLaunchesAndRecordsNothing() {
        CountingReviewManager reviewManager = new CountingReviewManager(activity, true);
        new RatingManager().start(activity, reviewManager);
        ShadowLooper.idleMainLooper();
        // The failed request's listener returns before launching, so the record step is never
        // reached and the flag stays false.
        assertEquals(0, reviewManager.launches);
        assertFalse(recorded());
    }
}
