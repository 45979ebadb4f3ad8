package b.e.a.e.c.a.o1.api;

/**
 * Marker type; the callbacks cast it to a concrete result callback before use.
 */
public interface ResetPasswordView {
}
