package app.dialog.style;

import android.content.DialogInterface;

import app.core.FeedbackResultListener;
import com.sellapk.dogsound.R;

public final class SubmitResultCallback
    implements FeedbackResultListener {

    public final FeedbackFragment feedbackFragment;

    /**
     * Success shows a message whose OK closes the activity; failure shows an error and leaves the
     * form open for a retry.
     */
    public final void onResult(boolean success) {
        FeedbackFragment fragment = this.feedbackFragment;
        a.b.c.j.a_2 builder;
        DialogInterface.OnClickListener listener;
        if (success) {
            builder = new a.b.c.j.a_2(fragment.requireActivity());
            String message = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_complete);
            builder.a_5.f = message;
            listener = new FinishOnClickListener(fragment);
        } else {
            builder = new a.b.c.j.a_2(fragment.requireActivity());
            String message = fragment.getString(R.string.smartapp_default_style_feedback_toast_send_failed);
            builder.a_5.f = message;
            listener = FailureDialogClickListener.INSTANCE;
        }
        builder.d(android.R.string.ok, listener);
        builder.a().show();
    }

    public SubmitResultCallback(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

}
