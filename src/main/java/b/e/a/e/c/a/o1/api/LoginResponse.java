package b.e.a.e.c.a.o1.api;

/**
 * Body type for login; it adds nothing to its parent.
 */
public class LoginResponse extends BaseResponse {
}
