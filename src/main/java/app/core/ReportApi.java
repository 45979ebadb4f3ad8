package app.core;

import c.i0;

import f.b0.c_2;
import f.b0.e_2;
import f.b0.o;
import f.d_2;

/**
 * 上报配置异常接口
 */
public interface ReportApi {

    /**
     * Form-encoded POST sent when the remote config is missing; all fields are strings.
     */
    @e_2
    @o("monitor/api/report_config_not_exists/")
    d_2<i0> reportConfigNotExists(@c_2("company_name") String company_name, @c_2("remote_config_url") String remote_config_url, @c_2("package_name") String package_name, @c_2("channel_name") String channel_name, @c_2("version_code") String version_code, @c_2("device_id") String device_id);
}
