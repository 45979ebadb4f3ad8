package b.e.a.e.c.a.o1.api;

/**
 * Marker type; PreCheckCallback casts it to RegisterCallback before use.
 */
public interface PreCheckView {
}
