/*
 * Receives one boolean from FeedbackCallback saying whether a request succeeded.
 */
package app.core;

public interface ResultListener {
    void onResult(boolean success);
}
