/*
 * Opens an external details screen through an implicit intent action, packing this app's identity
 * and setup as extras: company name, package, channel, version code, ad platform name, remote
 * config URL and privacy policy text.
 */
package app.dialog.style;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ads.core.AdManager;
import ads.core.ttad.AppUtils;
import app.core.PolicyLoader;
import app.core.SmartConfig;

public final class DetailsClickListener implements View.OnClickListener {

    // Host fragment
    public final OperationAppFragment fragment;

    public DetailsClickListener(OperationAppFragment operationAppFragment) {
        this.fragment = operationAppFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.requireActivity();
        // Any exception, such as ActivityNotFoundException when no installed app handles the
        // action, is caught and dropped, so the tap then does nothing.
        try {
            Intent intent = new Intent("com.qixinginc.operation.action.Details");
            intent.putExtra("extra_smartapp_version", "1.1-alpha92");

            intent.putExtra("extra_company_name", SmartConfig.instance.companyName);
            intent.putExtra("extra_package_name", activity.getPackageName());
            intent.putExtra("extra_channel_name", SmartConfig.instance.channel);
            intent.putExtra("extra_version_code", AppUtils.getVersionCode(activity));
            // A fresh ad provider is created here only to read its platform name.
            intent.putExtra("extra_ads_platform", AdManager.createProvider().getName());
            intent.putExtra("extra_remote_config_url", SmartConfig.instance.remoteConfigUrl);
            intent.putExtra("extra_privacy_policy_text", PolicyLoader.getPrivacyPolicy(activity.getApplicationContext()));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
