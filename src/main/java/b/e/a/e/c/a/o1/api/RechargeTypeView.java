package b.e.a.e.c.a.o1.api;

/**
 * Marker type; RechargeTypeCallback casts it to PayResultCallback before use.
 */
public interface RechargeTypeView {
}
