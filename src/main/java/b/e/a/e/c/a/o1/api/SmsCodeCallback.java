/*
 * Listener interface taking a success flag and an SmsCodeResponse body.
 */
package b.e.a.e.c.a.o1.api;

public interface SmsCodeCallback {
    void onResult(boolean success, SmsCodeResponse response);
}
