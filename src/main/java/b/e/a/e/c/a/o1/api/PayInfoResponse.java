package b.e.a.e.c.a.o1.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body type for queryPayInfo: VIP expiry and the server's clock, both in milliseconds.
 */
public class PayInfoResponse extends BaseResponse {
    @SerializedName("vip_expire_time")
    public long vipExpireTime;
    @SerializedName("server_time")
    public long serverTime;
}
