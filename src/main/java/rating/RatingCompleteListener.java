/*
 * Forwards a Play Core task completion to one of two static RatingManager callbacks. The choice
 * depends on the integer action fixed at construction. Each callback receives the stored
 * RatingManager, the ReviewManager and the completed task, so a single class can serve both the
 * review-request step and the launch step.
 */
package rating;

import com.android.inputmethod.hannom.RatingManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class RatingCompleteListener implements OnCompleteListener {
    /**
     * This value is read only in onComplete. Because it is final, one instance always routes to
     * the same callback.
     */
    public final int action;
    public final RatingManager ratingManager;
    public final ReviewManager reviewManager;

    /**
     * Neither manager is checked here. Both are passed unchanged to whichever callback the action
     * selects.
     */
    public RatingCompleteListener(RatingManager ratingManager, ReviewManager reviewManager, int action) {
        this.action = action;
        this.ratingManager = ratingManager;
        this.reviewManager = reviewManager;
    }
    

    @Override
    public final void onComplete(Task task) {
        // Only action 0 routes to RatingManager.onRequestReviewFlowComplete; every other value,
        // including negatives and unknown codes, falls through to onLaunchReviewFlowComplete.
        switch (this.action) {
            case 0: {
                RatingManager.onRequestReviewFlowComplete(ratingManager, reviewManager, task);
                return;
            }
            default: {
                RatingManager.onLaunchReviewFlowComplete(ratingManager, reviewManager, task);
                return;
            }
        }
    }
}
