package b.e.a.e.c.a.o1.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body type for createWechatRechargeOrder: the fields of the WeChat pay request, named as WeChat
 * names them.
 */
public class WechatRechargeResponse extends BaseResponse {
    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("package")
    public String packageValue;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("sign")
    public String sign;
}
