/*
 * Retrofit interface for submitting user feedback: submitFeedback sends a form-encoded POST to
 * feedback/api/report/, relative to the Retrofit base URL. The request carries the report text,
 * the contact, and app and device details as nine form fields.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 意见反馈上报接口
 */
public interface FeedbackApi {

    @FormUrlEncoded
    @POST("feedback/api/report/")
    Call<ResponseBody> submitFeedback(@Field("app_id") String app_id, @Field("app_version") String app_version, @Field("report_text") String report_text, @Field("user_contact") String user_contact, @Field("device_id") String device_id, @Field("device_mode") String device_mode,
                           @Field("sys_version") String sys_version, @Field("sys_platform") String sys_platform, @Field("sys_name") String sys_name);
}
