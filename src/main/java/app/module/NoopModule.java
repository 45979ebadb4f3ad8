/*
 * Analytics module that ignores all events; it is the factory's default and fallback.
 */
package app.module;

public class NoopModule extends AnalyticsModule {

    @Override
    public void onEvent(String event) {
    }
}
