package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of WechatRechargeCallback; the response may be null when success is false.
 */
public interface WechatRechargeView {
    void onResult(boolean success, WechatRechargeResponse response);
}
