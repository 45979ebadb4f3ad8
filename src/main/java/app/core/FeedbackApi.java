package app.core;

import c.i0;

import f.b0.c_2;
import f.b0.e_2;
import f.b0.o;
import f.d_2;

/**
 * 意见反馈上报接口
 */
public interface FeedbackApi {

    /**
     * Form-encoded POST; all nine fields are sent as strings.
     */
    @e_2
    @o("feedback/api/report/")
    d_2<i0> submitFeedback(@c_2("app_id") String app_id, @c_2("app_version") String app_version, @c_2("report_text") String report_text, @c_2("user_contact") String user_contact, @c_2("device_id") String device_id, @c_2("device_mode") String device_mode,
                           @c_2("sys_version") String sys_version, @c_2("sys_platform") String sys_platform, @c_2("sys_name") String sys_name);
}
