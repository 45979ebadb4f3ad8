/*
 * Reports, as a single boolean, whether an ad load succeeded.
 */
package ads.core;

public interface AdLoadCallback {
    void onResult(boolean success);
}
