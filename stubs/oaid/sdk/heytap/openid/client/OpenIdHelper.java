/*
 * getId throws RemoteException until onServiceConnected has stored the binder and woken any
 * threads waiting on lock. Each call then sends the package name and the type, and reads back one
 * string.
 */
package oaid.sdk.heytap.openid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Plain stand-in for the vendor's OpenID helper, which no package registry serves: it keeps the
 * connection to the vendor's identifier service and asks it for an id over its binder.
 */
public class OpenIdHelper {

    public static class Connector {
        public IBinder openIdService;
        public final Object lock = new Object();
        public final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (lock) {
                    openIdService = service;
                    lock.notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                openIdService = null;
            }
        };

        public String getId(Context context, String type) throws RemoteException {
            if (openIdService == null) {
                throw new RemoteException("OpenID service not connected");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeString(context.getPackageName());
                data.writeString(type);
                openIdService.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                return reply.readString();
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        public static class Holder {
            public static final Connector instance = new Connector();
        }
    }
}
