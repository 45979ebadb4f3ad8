/*
 * Marker type with no methods, taken by ReportCallback as its listener.
 */
package app.core;

public interface ReportListener {
}
