package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of PreCheckCallback; the response may be null when success is false.
 */
public interface PreCheckView {
    void onResult(boolean success, PreCheckResponse response);
}
