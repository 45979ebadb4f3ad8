/*
 * Helpers for files bundled in the app's assets: one method checks that an asset opens, and the
 * other reads an asset as text. Both open the asset through the context's AssetManager, close the
 * stream themselves, and turn failures into a return value instead of an exception.
 */
package app.assets.util;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {

    public static final String ASSET_BASE_URL =
            String.format("%s:///%s/", ContentResolver.SCHEME_FILE, "android_asset");

    /**
     * Returns true only if the asset opens; the stream is closed right away, and a failing close
     * does not change the result.
     */
    public static boolean assetExists(Context context, String filePath) {
        try {
            InputStream stream = context.getAssets().open(filePath);
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static String readAssetText(Context context, String filePath) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath)));
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips each line terminator and the loop appends '\n' after every line, so
            // "a\r\nb" reads back as "a\nb\n".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (Exception e) {
            // Any open or read failure is logged and yields null, which callers must check for.
            Log.e("FileUtils", "readAssetsTextFile failed", e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
