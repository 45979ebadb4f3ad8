package b.e.a.e.c.a.o1.api;

/**
 * Marker type; LogoutCallback casts it to LogoutResultCallback before use.
 */
public interface LogoutView {
}
