/*
 * Holds payment settings read from JSON: a list of enabled product positions and a flag for WeChat
 * Pay, which stays false unless the JSON sets it. The Context constructor calls loadConfig, which
 * prefers a value stored in ConfigStore under pay_config and falls back to the bundled
 * pay_config.json asset. It then hands that text to parseConfig. Callers query positions through
 * hasProduct.
 */
package app.payment.config;

import android.content.Context;
import android.text.TextUtils;

import app.assets.util.AssetUtils;

import app.config.ConfigStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayConfig {
    // 产品列表
    public final ArrayList<ProductInfo> productList = new ArrayList<ProductInfo>();
    //是否支持微信支付，默认不支持
    public boolean supportWechatPay = false;
    /**
     * 加载支付配置
     */
    public PayConfig(Context context) {
        loadConfig(context);
    }
    public PayConfig() {
        //空构造函数
    }

    /**
     * Every exception, including malformed JSON, is swallowed, so the object keeps its defaults
     * plus whatever products were parsed before the error.
     */
    public void loadConfig(Context context) {
        try {
            // Stays null when neither source exists, and parseConfig then returns without changing
            // anything.
            String configJson = null;
            if (ConfigStore.contains(context, "pay_config")) {
                configJson = ConfigStore.getValue(context, "pay_config");
            } else if (AssetUtils.assetExists(context, "pay_config.json")) {
                configJson = AssetUtils.readAssetText(context, "pay_config.json");
            }
            parseConfig(configJson);
        } catch (Exception ignored) {

        }
    }

    /**
     * Entries are appended without clearing productList, so parsing twice lists each product
     * twice.
     */
    public final void parseConfig(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONObject root = new JSONObject(json);
        // 解析产品列表
        if (root.has("product_list")) {
            JSONArray productArray = root.getJSONArray("product_list");
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject productObj = productArray.getJSONObject(i);
                ProductInfo product = new ProductInfo();
                product.position = productObj.getString("position");
                // 只有在enable为true时才添加到列表中，如果没有enable字段则默认添加
                if (!productObj.has("enable") || productObj.getBoolean("enable")) {
                    this.productList.add(product);
                }
            }
        }
        // 解析是否支持微信支付
        if (root.has("support_wechat_pay")) {
            this.supportWechatPay = root.getBoolean("support_wechat_pay");
        }
    }



    /**
     * Linear scan with the stored position as the receiver of equals, so a null argument gives
     * false for products added by parseConfig.
     */
    public boolean hasProduct(String position) {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).position.equals(position)) {
                return true;
            }
        }
        return false;
    }
}
