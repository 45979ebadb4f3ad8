/*
 * Button handler in RateUsDialog that marks the app as rated, opens SmartFragmentActivity hosting
 * FeedbackFragment, logs event_rate_us_feedback_clicked and dismisses the dialog.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.RateConfig;
import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class RateUsClickListener
    implements View.OnClickListener {

    public final RateUsDialog fragment;

    @Override
    public final void onClick(View view) {
        // The rating is recorded before anything else, so it stays recorded even if the user
        // leaves the feedback screen without sending.
        RateConfig.markRated(fragment.requireContext());
        Activity activity = fragment.requireActivity();
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        activity.startActivity(intent);
        fragment.module.onEvent("event_rate_us_feedback_clicked");
        // Dismissed last, after the fragment's context, activity and module have been used.
        fragment.dismiss();
    }

    public RateUsClickListener(RateUsDialog fragment) {
        this.fragment = fragment;
    }

}
