/*
 * Feedback screen on the feedback layout: the no button closes through CloseActivityClickListener,
 * and the yes button submits the form through FeedbackSubmitListener.
 */
package app.dialog.style;

import android.os.Bundle;
import android.view.View;

import app.core.BaseFragment;
import com.sellapk.dogsound.R;

public class FeedbackFragment extends BaseFragment {

  public FeedbackFragment() {
    super(R.layout.smartapp_defaultstyle_activity_feedback);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.btn_no).setOnClickListener(new CloseActivityClickListener(this));
    // The root view is passed so the listener reads the text fields at click time.
    view.findViewById(R.id.btn_yes).setOnClickListener(new FeedbackSubmitListener(this, view));
  }

}
