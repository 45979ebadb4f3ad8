/*
 * Dialog click listener whose onClick does nothing; share INSTANCE rather than allocating new
 * ones.
 */
package b.e.a.e.c.a.o1.api;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
