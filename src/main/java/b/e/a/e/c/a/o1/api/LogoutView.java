package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of LogoutCallback; the response may be null when success is false.
 */
public interface LogoutView {
    void onResult(boolean success, LogoutResponse response);
}
