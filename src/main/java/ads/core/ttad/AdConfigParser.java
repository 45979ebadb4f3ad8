/*
 * Reads the ad JSON into lists of slot configurations and looks them up by position. The
 * constructor parses immediately and swallows any exception. Parsing stops at the first error, so
 * fields set before it keep their values and later lists stay empty. Each entry needs a codeId and
 * gets a default position when it has none. An entry is kept unless enable is present and false.
 * Lookups scan a list in JSON order and return the first match or null.
 */
package ads.core.ttad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {
    public String appId;
    /**
     * Stays true when the key is absent.
     */
    public boolean downloadNeedConfirm = true;
    public ArrayList<BannerConfig> bannerList = new ArrayList<>();
    public ArrayList<PopupConfig> popupList = new ArrayList<>();
    public ArrayList<RewardConfig> rewardList = new ArrayList<>();
    public ArrayList<NativeConfig> nativeList = new ArrayList<>();
    public ArrayList<SplashConfig> splashList = new ArrayList<>();

    /**
     * Appends to the existing lists without clearing them, so calling it twice duplicates entries.
     */
    public final void parseConfig(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        // appId is required: if it is missing, this throws before any list is read, leaving every
        // list empty.
        this.appId = config.getString("appId");
        if (config.has("downloadNeedConfirm")) {
            this.downloadNeedConfirm = config.getBoolean("downloadNeedConfirm");
        }

        if (config.has("bannerList")) {
            JSONArray array = config.getJSONArray("bannerList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                BannerConfig b = new BannerConfig();
                // getString throws when codeId is missing, which aborts this list and every later
                // one.
                b.codeId = item.getString("codeId");
                b.position = item.has("position") ? item.getString("position") : "banner_default";
                b.width = item.has("width") ? item.getInt("width") : 300;
                // Example: {"codeId":"a"} yields position banner_default with a size of 300 by
                // 150.
                b.height = item.has("height") ? item.getInt("height") : 150;

                // When enable is absent or true, the entry is kept; when it is false, the entry is
                // dropped. Its fields are read first, so a disabled entry without a codeId still
                // throws.
                if (!item.has("enable") || item.getBoolean("enable")) {
                    bannerList.add(b);
                }
            }
        }

        if (config.has("popupList")) {
            JSONArray array = config.getJSONArray("popupList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PopupConfig p = new PopupConfig();
                p.codeId = item.getString("codeId");
                p.position = item.has("position") ? item.getString("position") : "popup_default";
                // The type falls back on the position: {"codeId":"a","position":"popup_video"}
                // gives type video, and any other position gives default. An explicit type always
                // wins.
                p.type = item.has("type") ? item.getString("type") : (p.position.equals("popup_video") ? "video" : "default");

                if (!item.has("enable") || item.getBoolean("enable")) {
                    popupList.add(p);
                }
            }
        }

        if (config.has("rewardList")) {
            JSONArray array = config.getJSONArray("rewardList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                RewardConfig r = new RewardConfig();
                r.codeId = item.getString("codeId");
                r.position = item.has("position") ? item.getString("position") : "reward_default";

                if (!item.has("enable") || item.getBoolean("enable")) {
                    rewardList.add(r);
                }
            }
        }

        if (config.has("nativeList")) {
            JSONArray array = config.getJSONArray("nativeList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                NativeConfig x = new NativeConfig();
                x.codeId = item.getString("codeId");
                x.position = item.has("position") ? item.getString("position") : "native_default";

                if (!item.has("enable") || item.getBoolean("enable")) {
                    nativeList.add(x);
                }
            }
        }

        if (config.has("splashList")) {
            JSONArray array = config.getJSONArray("splashList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                SplashConfig x = new SplashConfig();
                x.codeId = item.getString("codeId");
                x.position = item.has("position") ? item.getString("position") : "splash_default";

                if (!item.has("enable") || item.getBoolean("enable")) {
                    splashList.add(x);
                }
            }
        }
    }

    /**
     * Errors are ignored, so callers see a partly filled or empty parser rather than an exception.
     */
    public AdConfigParser(String json) {
        try {
            parseConfig(json);
        } catch (Exception e) {

        }
    }

    public static class RewardConfig {
        public String codeId;
        public String position;
    }

    /**
     * Returns the first entry whose position equals the argument. With duplicates, the earliest
     * entry in the JSON wins, and a null or unknown position yields null.
     */
    public RewardConfig findRewardConfig(String position) {
        RewardConfig config = null;
        for (int i = 0; i < rewardList.size(); i++) {
            RewardConfig r1 = rewardList.get(i);
            if(r1.position.equals(position)){
                config = r1;
                break;
            }
        }

        return config;
    }

    /**
     * Runs the same first-match scan over splashList.
     */
    public SplashConfig findSplashConfig(String position) {
        SplashConfig config = null;
        for (int i = 0; i < splashList.size(); i++) {
            SplashConfig conf = splashList.get(i);
            if(conf.position.equals(position)){
                config = conf;
                break;
            }
        }

        return config;
    }

    /**
     * Width and height default to 300 and 150 when the entry omits them.
     */
    public static class BannerConfig {
        public String codeId;
        public String position;
        public int width;
        public int height;
    }

    /**
     * type is video or default unless the JSON sets it.
     */
    public static class PopupConfig {
        public String codeId;
        public String position;
        public String type;
    }

    public static class NativeConfig {
        public String codeId;
        public String position;
    }

    public static class SplashConfig {
        public String codeId;
        public String position;
    }

}
