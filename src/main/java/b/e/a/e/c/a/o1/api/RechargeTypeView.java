package b.e.a.e.c.a.o1.api;

/**
 * Receives the result of RechargeTypeCallback; the response may be null when success is false.
 */
public interface RechargeTypeView {
    void onResult(boolean success, RechargeTypeResponse response);
}
