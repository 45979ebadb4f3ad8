/*
 * Parses a vip_list JSON array into VipItem objects and appends the enabled ones to the public
 * vipList; empty or null input leaves the list unchanged.
 */
package app.payment.config;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipListParser {
    public ArrayList<VipItem> vipList = new ArrayList<VipItem>();

    public final void parseVipList(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject root = new JSONObject(json);
        // 解析会员列表
        if (root.has("vip_list")) {
            JSONArray productArray = root.getJSONArray("vip_list");
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject productObj = productArray.getJSONObject(i);
                VipItem vip = new VipItem();

                productObj.getString("id");
                // getString, getDouble and getInt throw JSONException on a missing key, which ends
                // the parse and leaves the items already added in vipList.
                vip.name = productObj.getString("name");
                vip.description = productObj.getString("description");
                vip.price = productObj.getDouble("price");
                vip.days = productObj.getInt("days");
                // selected is false unless the key is present and true.
                vip.selected = productObj.has("selected") && productObj.getBoolean("selected");
                
                // 只有在enable为true时才添加到列表中，如果没有enable字段则默认添加
                if (!productObj.has("enable") || productObj.getBoolean("enable")) {
                    this.vipList.add(vip);
                }
            }
        }
    }
}
