package b.e.a.e.c.a.o1.api;

/**
 * Marker type; DeleteCallback casts it to DeleteResultCallback before use.
 */
public interface DeleteView {
}
