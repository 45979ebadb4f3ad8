package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of ResetPasswordCallback; the response may be null when success is false.
 */
public interface ResetPasswordView {
    void onResult(boolean success, ResetPasswordResponse response);
}
