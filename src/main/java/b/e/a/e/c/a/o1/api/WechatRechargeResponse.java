package b.e.a.e.c.a.o1.api;

/**
 * Body type for createWechatRechargeOrder; it adds nothing to its parent.
 */
public class WechatRechargeResponse extends BaseResponse {
}
