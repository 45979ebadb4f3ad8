/*
 * App-wide settings for service URLs and for the company contact details filled into policy pages,
 * read through the static instance. The no-argument constructor keeps the built-in defaults. The
 * Context constructor starts from those defaults and overrides each field found in the
 * smartapp/company.config asset. SmartApplication builds one at startup, sets channel and
 * activityClass, and replaces instance.
 */
package app.core;

import android.content.Context;

import app.assets.util.AssetUtils;

import org.json.JSONObject;

public class SmartConfig {
    /**
     * Mutable and shared: code that reads it before application startup replaces it sees the
     * defaults.
     */
    public static SmartConfig instance = new SmartConfig();
    public String channel = "default";
    public String remoteConfigUrl = "https://config.example/ad_conf";
    public String feedbackUrl = "https://feedback.example";
    /**
     * Base URL of the account and pay service.
     */
    public String apiUrl = "https://account.example/";
    public String companyName = "Example Company";
    public String contactEmail = "support@company.example";
    public String regAddress = "Example Road 1";
    public String officeAddress = "Example Road 1";
    public String contactName = "Alex";
    public String contactPhone = "00000000000";
    /**
     * Null until set at startup; BaseActivity compares each created activity's class against it.
     */
    public Class<? extends BaseActivity> activityClass;

    public SmartConfig() {
    }

    public SmartConfig(Context context) {
        // Every key is optional, and an absent asset leaves all defaults; a parse error keeps the
        // defaults for fields not yet assigned.
        if (AssetUtils.assetExists(context, "smartapp/company.config")) {
            try {
                String jsonText = AssetUtils.readAssetText(context, "smartapp/company.config");
                JSONObject jsonObject = new JSONObject(jsonText);
                if (jsonObject.has("remoteConfigUrl")) {
                    this.remoteConfigUrl = jsonObject.getString("remoteConfigUrl");
                }
                // The JSON key is spelled feedBackUrl, with a capital B, unlike the field.
                if (jsonObject.has("feedBackUrl")) {
                    this.feedbackUrl = jsonObject.getString("feedBackUrl");
                }
                if (jsonObject.has("apiUrl")) {
                    this.apiUrl = jsonObject.getString("apiUrl");
                }
                if (jsonObject.has("companyName")) {
                    this.companyName = jsonObject.getString("companyName");
                }
                if (jsonObject.has("contactEmail")) {
                    this.contactEmail = jsonObject.getString("contactEmail");
                }
                if (jsonObject.has("regAddress")) {
                    this.regAddress = jsonObject.getString("regAddress");
                }
                if (jsonObject.has("officeAddress")) {
                    this.officeAddress = jsonObject.getString("officeAddress");
                }
                if (jsonObject.has("contactName")) {
                    this.contactName = jsonObject.getString("contactName");
                }
                if (jsonObject.has("contactPhone")) {
                    this.contactPhone = jsonObject.getString("contactPhone");
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Always false, so ad debug mode and analytics logging stay off.
     */
    public boolean isTestMode() {
        return false;
    }
}
