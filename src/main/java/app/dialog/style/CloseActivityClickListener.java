/*
 * Finishes the whole activity that hosts the feedback fragment when the view is tapped;
 * requireActivity throws IllegalStateException if the fragment is no longer attached.
 */
package app.dialog.style;

import android.view.View;

public final class CloseActivityClickListener implements View.OnClickListener {

    // Host fragment
    public final FeedbackFragment fragment;

    public CloseActivityClickListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
