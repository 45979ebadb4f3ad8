/*
 * Receives the outcome of a feedback submission and shows an alert with one OK button. On success
 * the message reports completion and OK finishes the activity through FinishOnClickListener. On
 * failure it reports the failure and OK uses IgnoreClickListener, leaving the form open.
 */
package app.dialog.style;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.core.ReportListener;
import com.sellapk.dogsound.R;

public final class SubmitResultCallback
    implements ReportListener {

    public final FeedbackFragment feedbackFragment;

    /**
     * Both branches call requireActivity, which throws if the fragment is no longer attached when
     * the result arrives.
     */
    public final void onResult(boolean success) {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        if (success) {
            builder = new AlertDialog.Builder(feedbackFragment.requireActivity());
            String message = feedbackFragment.getString(R.string.smartapp_default_style_feedback_toast_send_complete);
            builder.setMessage(message);
            listener = new FinishOnClickListener(feedbackFragment);
        } else {
            builder = new AlertDialog.Builder(feedbackFragment.requireActivity());
            String message = feedbackFragment.getString(R.string.smartapp_default_style_feedback_toast_send_failed);
            builder.setMessage(message);
            listener = IgnoreClickListener.instance;
        }
        // Only the message and the button handler differ between outcomes; the dialog is built and
        // shown the same way for both.
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.create().show();
    }

    public SubmitResultCallback(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

}
