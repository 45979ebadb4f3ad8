/*
 * Receives, as a single boolean, whether a shown ad closed successfully.
 */
package ads.core;

public interface AdCloseCallback {
    void onClosed(boolean success);
}
