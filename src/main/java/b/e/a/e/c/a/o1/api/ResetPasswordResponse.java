/*
 * Body type for resetPassword; adds nothing to code and msg.
 */
package b.e.a.e.c.a.o1.api;

public class ResetPasswordResponse extends BaseResponse {
}
