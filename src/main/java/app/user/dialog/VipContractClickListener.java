/*
 * Shows the VIP contract in a WebPageFragment hosted by SmartFragmentActivity, passing what
 * PolicyLoader loads for the chosen asset path as extra data.
 */
package app.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.core.PolicyLoader;
import app.core.WebPageFragment;
import app.assets.util.AssetUtils;

import com.qixinginc.module.smartapp.base.SmartFragmentActivity;

public final class VipContractClickListener implements View.OnClickListener {
    public final VipCenterFragment fragment;

    public VipContractClickListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Activity context = fragment.requireActivity();
        Intent intent = new Intent(context, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
        Context appContext = context.getApplicationContext();
        // An app-specific vip_contract.html asset takes precedence; when it is absent, the bundled
        // common contract under smartapp/ is used instead.
        String path = AssetUtils.assetExists(appContext, "vip_contract.html") ? "vip_contract.html" : "smartapp/smartapp_common_vip_contract.html";
        intent.putExtra("extra_data", PolicyLoader.loadPolicy(appContext, path));
        // The activity starts the page, while the application context is used only for the asset
        // lookups.
        context.startActivity(intent);
    }
}
