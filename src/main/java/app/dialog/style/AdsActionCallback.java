/*
 * Empty interface with no methods declared.
 */
package app.dialog.style;

public interface AdsActionCallback {
}
