/*
 * Body type for createRechargeOrder; adds nothing to code and msg.
 */
package b.e.a.e.c.a.o1.api;

public class RechargeTypeResponse extends BaseResponse {
}
