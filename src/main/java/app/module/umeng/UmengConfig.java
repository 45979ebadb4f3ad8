/*
 * Parses the Umeng JSON config.
 */
package app.module.umeng;

import org.json.JSONObject;

public class UmengConfig {

    public String appId;
    public String channelName;
    public String svnVersion = "unknown";

    public UmengConfig(String config) {
        // appId is required and svnVersion optional; null or malformed text leaves appId null and
        // svnVersion "unknown". channelName is never read here, because UmengModule sets it.
        try {
            JSONObject jsonObject = new JSONObject(config);
            appId = jsonObject.getString("appId");
            if (jsonObject.has("svnVersion")) {
                svnVersion = jsonObject.getString("svnVersion");
            }
        } catch (Exception ignore) {
        }
    }
}
