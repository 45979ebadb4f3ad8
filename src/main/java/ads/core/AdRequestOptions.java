/*
 * Marker type for options passed to showFullScreen; it declares no members.
 */
package ads.core;

public interface AdRequestOptions {
}
