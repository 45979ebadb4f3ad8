package app.generated.outline.support;

import android.widget.TextView;

/**
 * Small text helpers shared by the user and VIP pages.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    /**
     * The text of an input box as a String.
     */
    public static String textOf(TextView view) {
        return view.getText().toString();
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
