/*
 * Dialog button handler that finishes the activity hosting the FeedbackFragment;
 * SubmitResultCallback attaches it to the OK button after a successful submission.
 */
package app.dialog.style;

import android.content.DialogInterface;

public final class FinishOnClickListener
    implements DialogInterface.OnClickListener {

    public final FeedbackFragment feedbackFragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        feedbackFragment.requireActivity().finish();
    }

    public FinishOnClickListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

}
