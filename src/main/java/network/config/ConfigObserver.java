/*
 * Contract for an observer that registers for, receives and looks up configuration values.
 */
package network.config;

public interface ConfigObserver {
    void register();
    void unregister();
    void onConfigUpdate(String configValue);
    String getConfig(String... key);
}
