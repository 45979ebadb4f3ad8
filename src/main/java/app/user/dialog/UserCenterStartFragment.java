package app.user.dialog;

import android.os.Bundle;
import android.view.View;

import app.core.BaseFragment;

import com.sellapk.dogsound.R;

/**
 * Inflates the user center start layout through the BaseFragment constructor; adds no behavior of
 * its own.
 */
public class UserCenterStartFragment extends BaseFragment {


  public UserCenterStartFragment() {
    super(R.layout.smartapp_defaultstyle_fragment_user_center_start);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
  }
}
