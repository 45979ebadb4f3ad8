/*
 * Holds the rules for rating prompts. The constructor loads JSON from the config store key
 * rate_config, or otherwise from the rate_config.json asset. parseConditions turns each enabled
 * entry of rate_condition_list into a RateCondition. markRated records in preferences that the
 * user has rated.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assets.util.AssetUtils;
import app.config.ConfigStore;

/**
 * 推荐好评规则配置
 */
public class RateConfig {

    /**
     * One rating rule; its position is used to build the preference keys for its counters.
     */
    public static class RateCondition {
        public String position;

        public int count;
        public long interval;
        public boolean finalCondition;

        /**
         * For position "home" this yields "first_trigger_time_home", and triggerCountKey yields
         * "trigger_count_home".
         */
        public final String firstTriggerTimeKey() {
            return String.format("first_trigger_time_%s", position);
        }

        public final String triggerCountKey() {
            return String.format("trigger_count_%s", position);
        }
    }

    public ArrayList<RateCondition> conditions = new ArrayList<>();

    public RateConfig(Context context) {
        try {
            String configData = null;
            // A stored config wins over the bundled asset; with neither, configData stays null and
            // the list stays empty.
            if (ConfigStore.contains(context, "rate_config")) {
                configData = ConfigStore.getValue(context, "rate_config");
            } else if (AssetUtils.assetExists(context, "rate_config.json")) {
                configData = AssetUtils.readAssetText(context, "rate_config.json");
            }
            // Any parse exception is swallowed, keeping the conditions added before it.
            parseConditions(configData);
        } catch (Exception ignore) {
        }
    }

    public final void parseConditions(String jsonText) throws JSONException {
        if (TextUtils.isEmpty(jsonText)) {
            return;
        }

        JSONObject jsonObject = new JSONObject(jsonText);
        if (jsonObject.has("rate_condition_list")) {
            JSONArray conditions = jsonObject.getJSONArray("rate_condition_list");
            for (int i = 0; i < conditions.length(); i++) {
                JSONObject condition = conditions.getJSONObject(i);
                RateCondition rateCondition = new RateCondition();
                // All four fields are required: a missing one throws JSONException and ends the
                // parse, even for an entry that would later be skipped as disabled.
                rateCondition.position = condition.getString("position");
                rateCondition.count = condition.getInt("count");
                rateCondition.interval = condition.getLong("interval");
                rateCondition.finalCondition = condition.getBoolean("is_final_condition");
                // enable is optional and defaults to on; only an explicit false skips the entry.
                if (condition.has("enable") && !condition.getBoolean("enable")) {
                    continue;
                }
                this.conditions.add(rateCondition);
            }
        }
    }

    /**
     * 标记已经好评
     */
    public static void markRated(Context context) {
        // apply writes asynchronously; the flag lives in the rate_pref file under pref_key_rated.
        SharedPreferences pref = context.getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pref_key_rated", true);
        editor.apply();
    }

}
