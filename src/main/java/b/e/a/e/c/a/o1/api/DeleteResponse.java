/*
 * Body type for the delete endpoint; adds nothing to code and msg.
 */
package b.e.a.e.c.a.o1.api;

public class DeleteResponse extends BaseResponse {
}
