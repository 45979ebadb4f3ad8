/*
 * Supplies extra crash-report text taken from the module's umengConfig.
 */
package app.module.umeng;

import com.umeng.umcrash.UMCrashCallback;

public final class CrashVersionCallback implements UMCrashCallback {
    public final UmengModule module;

    public CrashVersionCallback(UmengModule module) {
        this.module = module;
    }

    @Override
    public final String onCallback() {
        // With no svnVersion configured, this gives "svn_version: unknown".
        return "svn_version: " + module.umengConfig.svnVersion;
    }

}
