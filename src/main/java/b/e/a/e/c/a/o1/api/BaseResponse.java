package b.e.a.e.c.a.o1.api;

/**
 * Shared parent of all response types: the service's result code (0 means success) and message.
 */
public class BaseResponse {
    public int code = -1;
    public String msg;

    /**
     * True when the service reports success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
