/*
 * Holds the app id that WxPayEntryActivity registers with the SDK.
 */
package app.wxpay.entry;

public class WxConfig {
    public static String appId = "";
}
