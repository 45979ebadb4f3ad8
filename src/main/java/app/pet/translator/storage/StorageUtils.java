package app.pet.translator.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps the files it writes (recordings).
 */
public class StorageUtils {

    /**
     * The app's own external files folder, or its internal files folder when there is no external
     * storage.
     */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Replaces every character that is not a letter, digit, '-' or '.' with '_'.
     */
    public static String toFileName(String name) {
        // Java's \w is ASCII letters, digits and '_', so non-ASCII letters also become '_'; "my
        // dog?.wav" gives "my_dog_.wav".
        return name.replaceAll("[^\\w\\-.]", "_");
    }
}
