/*
 * Body type for sendSmsCode; adds nothing to code and msg.
 */
package b.e.a.e.c.a.o1.api;

public class SmsCodeResponse extends BaseResponse {
}
