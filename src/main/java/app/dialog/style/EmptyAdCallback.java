/*
 * Shared single instance of an AdRequestOptions with no members of its own.
 */
package app.dialog.style;

import ads.core.AdRequestOptions;

public final class EmptyAdCallback implements AdRequestOptions {

    public static final EmptyAdCallback instance = new EmptyAdCallback();
}
