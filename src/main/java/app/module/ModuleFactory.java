/*
 * Creates analytics modules from the shared config and tracks whether onInit has run.
 */
package app.module;

public class ModuleFactory {

    public static ModuleConfig config = new ModuleConfig();
    public static boolean initialized = false;

    public static AnalyticsModule create() {
        AnalyticsModule module;
        try {
            // Requires a public no-argument constructor; any failure falls back to NoopModule, and
            // every module shares the one config.
            module = config.moduleClass.newInstance();
        } catch (Exception e) {
            module = new NoopModule();
        }
        module.config = config;
        return module;
    }
}
