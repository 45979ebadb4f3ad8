package b.e.a.e.c.a.o1.api;

/**
 * Marker type; WechatRechargeCallback casts it to PayResultListener before use.
 */
public interface WechatRechargeView {
}
