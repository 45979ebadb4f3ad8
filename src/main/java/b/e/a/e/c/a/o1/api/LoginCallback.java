/*
 * Listener interface taking a success flag and a LoginResponse body.
 */
package b.e.a.e.c.a.o1.api;

public interface LoginCallback {
    void onResult(boolean success, LoginResponse response);
}
