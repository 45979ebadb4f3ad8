package b.e.a.e.c.a.o1.api;

/**
 * Body type for queryPayInfo; it adds nothing to its parent.
 */
public class PayInfoResponse extends BaseResponse {
}
