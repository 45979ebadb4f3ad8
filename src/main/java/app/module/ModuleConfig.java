/*
 * Shared settings for building analytics modules; the defaults are NoopModule with logging off.
 */
package app.module;

public class ModuleConfig {
    public Class<? extends AnalyticsModule> moduleClass = NoopModule.class;
    public String channelName;
    public Boolean logEnabled = false;
}
