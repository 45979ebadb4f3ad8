/*
 * Retrofit interface for reporting that the remote config was missing. It sends one form-encoded
 * POST to monitor/api/report_config_not_exists/ with the company, config URL, package, channel,
 * version code and device id.
 */
package app.core;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * 上报配置异常接口
 */
public interface ReportApi {

    @FormUrlEncoded
    @POST("monitor/api/report_config_not_exists/")
    Call<ResponseBody> reportConfigNotExists(@Field("company_name") String company_name, @Field("remote_config_url") String remote_config_url, @Field("package_name") String package_name, @Field("channel_name") String channel_name, @Field("version_code") String version_code, @Field("device_id") String device_id);
}
