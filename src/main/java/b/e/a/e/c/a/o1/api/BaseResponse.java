package b.e.a.e.c.a.o1.api;

/**
 * Shared parent of all response types; it declares no fields.
 */
public class BaseResponse {
}
