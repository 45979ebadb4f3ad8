/*
 * Retrofit interface for the account and payment endpoints. Each method posts a form-encoded body
 * to a path relative to the Retrofit base URL. Each method returns a Call of the matching
 * BaseResponse subtype, and every request carries package_name. A Call sends nothing until it is
 * enqueued or executed; the Callback classes here take the enqueued results.
 */
package b.e.a.e.c.a.o1.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {
    @FormUrlEncoded
    @POST("api/user/send_sms_verify_code/")
    Call<SmsCodeResponse> sendSmsCode(@Field("package_name") String packageName, @Field("phone_num") String phoneNum);

    @FormUrlEncoded
    @POST("api/user/delete/")
    Call<DeleteResponse> delete(@Field("package_name") String packageName);

    /**
     * The reply's is_registered tells whether the phone number already has an account.
     */
    @FormUrlEncoded
    @POST("api/user/pre_check/")
    Call<PreCheckResponse> preCheck(
            @Field("package_name") String packageName,
            @Field("phone_num") String phoneNum
    );

    /**
     * All seven fields go as strings; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("api/user/login/")
    Call<LoginResponse> login(
            @Field("package_name") String packageName,
            @Field("phone_num") String phoneNum,
            @Field("password") String password,
            @Field("device_uuid") String deviceUuid,
            @Field("device_platform") String devicePlatform,
            @Field("device_model") String deviceModel,
            @Field("verify_code") String verifyCode);

    @FormUrlEncoded
    @POST("api/user/logout/")
    Call<LogoutResponse> logout(@Field("package_name") String packageName);

    /**
     * The reply holds vip_expire_time and server_time, both in milliseconds.
     */
    @FormUrlEncoded
    @POST("api/user/query_user_bl_pay_info/")
    Call<PayInfoResponse> queryPayInfo(@Field("package_name") String packageName);

    @FormUrlEncoded
    @POST("api/user/reset_password/")
    Call<ResetPasswordResponse> resetPassword(@Field("package_name") String packageName,
                                              @Field("phone_num") String phoneNum,
                                              @Field("password") String password,
                                              @Field("verify_code") String verifyCode);

    /**
     * Days and price go as strings, so callers format them; the reply carries only code and msg.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_choose_recharge_type/")
    Call<RechargeTypeResponse> createRechargeOrder(@Field("package_name") String packageName,
                                                   @Field("recharge_type") String rechargeType,
                                                   @Field("recharge_name") String rechargeName,
                                                   @Field("recharge_days") String rechargeDays,
                                                   @Field("recharge_price") String rechargePrice);

    /**
     * Same form fields as createRechargeOrder but a different path; the reply carries the WeChat
     * pay request fields.
     */
    @FormUrlEncoded
    @POST("api/pay/app_bl_wechat_choose_recharge_type/")
    Call<WechatRechargeResponse> createWechatRechargeOrder(@Field("package_name") String packageName,
                                                           @Field("recharge_type") String rechargeType,
                                                           @Field("recharge_name") String rechargeName,
                                                           @Field("recharge_days") String rechargeDays,
                                                           @Field("recharge_price") String rechargePrice);
}
