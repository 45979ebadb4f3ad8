/*
 * Fills an about screen built from a fixed layout. The app icon, name and version come from
 * AppUtils for the current context. The company, address and contact fields are copied from the
 * shared SmartConfig.instance, and the contact line is formatted as "name, phone". No button or
 * field here writes anything back.
 */
package app.dialog.style;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellapk.dogsound.R;

import ads.core.ttad.AppUtils;
import app.core.BaseFragment;
import app.core.SmartConfig;

public class AboutFragment extends BaseFragment {
    public AboutFragment() {
        super(R.layout.smartapp_defaultstyle_activity_about);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each lookup assumes the layout contains that id; a missing id gives null from
        // findViewById, and the next call on it would throw NullPointerException.
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageDrawable(AppUtils.getAppIcon(requireContext()));
        // Long-press on the icon goes to AboutLongClickListener.
        icon.setOnLongClickListener(new AboutLongClickListener(this));
        ((TextView) view.findViewById(R.id.app_name)).setText(AppUtils.getAppName(requireContext()));
        ((TextView) view.findViewById(R.id.version_name)).setText(AppUtils.getVersionName(requireContext()));
        ((TextView) view.findViewById(R.id.company_name_content)).setText(SmartConfig.instance.companyName);
        ((TextView) view.findViewById(R.id.reg_address_content)).setText(SmartConfig.instance.regAddress);
        ((TextView) view.findViewById(R.id.office_address_content)).setText(SmartConfig.instance.officeAddress);
        ((TextView) view.findViewById(R.id.contact_phone_content)).setText(String.format("%s, %s", SmartConfig.instance.contactName, SmartConfig.instance.contactPhone));
        ((TextView) view.findViewById(R.id.contact_email_content)).setText(SmartConfig.instance.contactEmail);
    }
}
