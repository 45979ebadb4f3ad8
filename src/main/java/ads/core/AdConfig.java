/*
 * Holds the shared ad settings: a debug flag and the provider class to instantiate.
 */
package ads.core;

public class AdConfig {
    /**
     * 调试模式.
     */
    public Boolean debugMode = false;
    /**
     * 广告程序提供者的class.
     */
    public Class<? extends AdProvider> providerClass = EmptyAdProvider.class;
}
