package oaid.sdk.vivo.identifier.client;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Plain stand-in for the vendor's OAID observer: reads the identifier again when the provider
 * reports a change.
 */
public class VivoOaidObserver extends ContentObserver {
    private final int type;
    private final String appId;

    public VivoOaidObserver(Handler handler, int type, String appId) {
        super(handler);
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        VivoOaidHelper.getInstance(VivoOaidHelper.appContext).init(type, appId);
    }
}
