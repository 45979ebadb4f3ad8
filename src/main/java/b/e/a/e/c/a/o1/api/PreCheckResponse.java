package b.e.a.e.c.a.o1.api;

/**
 * Body type for preCheck; it adds nothing to its parent.
 */
public class PreCheckResponse extends BaseResponse {
}
