/*
 * Builds the HTML for the privacy policy and terms of service from asset templates. The getters
 * pick an app-specific asset if one exists, otherwise a shared default. loadPolicy then fills in
 * the template: it first renders any extra data-access entries from privacy_policy_merge.json,
 * then swaps each @ placeholder for the app name or a SmartConfig.instance field.
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.core.ttad.AppUtils;
import app.assets.util.AssetUtils;

public class PolicyLoader {

    public static String loadPolicy(Context context, String path) {
        String text = AssetUtils.readAssetText(context, path);
        StringBuilder builder = new StringBuilder();

        // The merge file is optional; if it is missing or fails to parse, the placeholder becomes
        // the entries built before the failure, or an empty string.
        if (AssetUtils.assetExists(context, "privacy_policy_merge.json")) {
            try {
                String jsonText = AssetUtils.readAssetText(context, "privacy_policy_merge.json");
                JSONObject jsonObject = new JSONObject(jsonText);
                if (jsonObject.has("append_to_access_to_information")) {
                    JSONArray sourceArray = jsonObject.getJSONArray("append_to_access_to_information");
                    for (int i = 0; i < sourceArray.length(); i++) {
                        JSONObject sourceJson = sourceArray.getJSONObject(i);
                        // Each entry becomes a heading plus one list item: title "Camera" with
                        // description "Take photos" gives <h4>Camera</h4> followed by <ul><li
                        // class="qx-li">Take photos</li></ul>. A missing title or description
                        // stops the loop.
                        String format = "<h4>%1s</h4>\n" + "<ul><li class=\"qx-li\">%2s</li></ul>";
                        builder.append(String.format(format, sourceJson.getString("title"), sourceJson.getString("description")));
                    }
                }
            } catch (Exception ignore) {
            }
        }
        // replace swaps every occurrence, so a placeholder may appear several times in the
        // template.
        text = text.replace("@append_to_access_to_information", builder.toString())
                .replace("@app_name", AppUtils.getAppName(context))
                .replace("@company_name", SmartConfig.instance.companyName)
                .replace("@contact_email", SmartConfig.instance.contactEmail)
                .replace("@reg_address", SmartConfig.instance.regAddress)
                .replace("@office_address", SmartConfig.instance.officeAddress)
                .replace("@contact_name", SmartConfig.instance.contactName)
                .replace("@contact_phone", SmartConfig.instance.contactPhone);
        return text;
    }

    public static String getPrivacyPolicy(Context context) {
        String path;
        // An app-bundled privacy_policy.html overrides the shared template.
        if (AssetUtils.assetExists(context, "privacy_policy.html")) {
            path = "privacy_policy.html";
        }  else {
            path = "smartapp/smartapp_common_privacy_policy.html";
        }
        return loadPolicy(context, path);
    }

    public static String getTermsOfService(Context context) {
        String path;
        if (AssetUtils.assetExists(context, "terms_service.html")) {
            path = "terms_service.html";
        }
        else {
            path = "smartapp/smartapp_common_terms_service.html";
        }
        return loadPolicy(context, path);
    }
}
