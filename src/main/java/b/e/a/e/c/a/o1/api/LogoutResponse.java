/*
 * Body type for the logout endpoint; adds nothing to code and msg.
 */
package b.e.a.e.c.a.o1.api;

public class LogoutResponse extends BaseResponse {
}
