/*
 * Listener interface taking a success flag and a PayInfoResponse body.
 */
package b.e.a.e.c.a.o1.api;

public interface PayInfoCallback {
    void onResult(boolean success, PayInfoResponse statusResponse);
}
