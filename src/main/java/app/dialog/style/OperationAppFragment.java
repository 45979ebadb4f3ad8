/*
 * Diagnostics screen opened by a long press in the About screen. It shows the package name, the
 * SmartConfig channel and the version code, and binds the open-operation-app button to
 * DetailsClickListener.
 */
package app.dialog.style;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.core.ttad.AppUtils;
import app.core.BaseFragment;
import app.core.SmartConfig;
import com.sellapk.dogsound.R;

public class OperationAppFragment extends BaseFragment {

  public OperationAppFragment() {
    super(R.layout.smartapp_defaultstyle_fragment_operation);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    TextView tvPackageName = view.findViewById(R.id.package_name_content);
    tvPackageName.setText(requireContext().getPackageName());

    TextView tvChannelName = view.findViewById(R.id.channel_name_content);
    tvChannelName.setText(SmartConfig.instance.channel);

    TextView tvVersionCode = view.findViewById(R.id.version_code_content);
    // Converted to text first, because setText with an int argument would look up a string
    // resource instead.
    tvVersionCode.setText(String.valueOf(AppUtils.getVersionCode(requireContext())));

    view.findViewById(R.id.btn_open_operation_app).setOnClickListener(new DetailsClickListener(this));
  }

}
