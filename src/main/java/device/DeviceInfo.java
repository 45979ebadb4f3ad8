/*
 * Reads two device details: get builds a new Info on each call, holding Build.VERSION.RELEASE as
 * osVersion and Build.BRAND as brand.
 */
package device;

import android.os.Build;

/**
 * Device details read from the platform's Build.
 */
public final class DeviceInfo {

    public static Info get() {
        Info info = new Info();
        info.osVersion = Build.VERSION.RELEASE;
        info.brand = Build.BRAND;
        return info;
    }

    public static final class Info {
        public String osVersion;
        public String brand;
    }
}
