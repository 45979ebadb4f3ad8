package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of DeleteCallback; the response may be null when success is false.
 */
public interface DeleteView {
    void onResult(boolean success, DeleteResponse response);
}
