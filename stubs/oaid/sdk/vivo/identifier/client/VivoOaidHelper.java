package oaid.sdk.vivo.identifier.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the vendor's OAID helper, which no package registry serves: it reads the OAID
 * from the vendor's identifier provider when the device has one, and reports it unsupported
 * otherwise.
 */
public class VivoOaidHelper {
    static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static boolean isSupported;
    public static String oaid;
    public static VivoOaidObserver observer;
    public static Context appContext;
    public static Handler handler;
    private static VivoOaidHelper instance;

    public static synchronized VivoOaidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VivoOaidHelper();
            appContext = context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
            isSupported = appContext.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
        }
        return instance;
    }

    /**
     * Queries the identifier of the given type (0 = OAID) for the given app id.
     */
    public void init(int type, String appId) {
        if (type != 0) {
            return;
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (RuntimeException e) {
            oaid = null;
        }
    }
}
