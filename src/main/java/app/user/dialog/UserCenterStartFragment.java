package app.user.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.core.BaseFragment;
import app.dialog.style.AdUtils;

import com.sellapk.dogsound.R;

/**
 * Inflates the user center start layout through the BaseFragment constructor and starts its
 * navigation graph at the phone page, or at personal info when already logged in.
 */
public class UserCenterStartFragment extends BaseFragment {


  public UserCenterStartFragment() {
    super(R.layout.smartapp_defaultstyle_fragment_user_center_start);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    NavHostFragment host = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    NavController controller = host.getNavController();
    NavGraph graph = controller.getNavInflater().inflate(R.xml.smartapp_defaultstyle_user_center_navigation);
    graph.setStartDestination(AdUtils.isLoggedIn(requireContext())
        ? R.id.userCenterPersonalInfoFragment : R.id.userCenterLoginRegisterFragment);
    controller.setGraph(graph);
  }
}
