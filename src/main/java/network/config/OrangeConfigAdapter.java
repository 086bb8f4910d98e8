/*
 * Bridges Orange configuration callbacks to a DefaultConfigObserver, passing on only the
 * namespace.
 */
package network.config;

import com.taobao.orange.OrangeConfigListenerV1;

class OrangeConfigAdapter implements OrangeConfigListenerV1 {
    final DefaultConfigObserver observer;

    OrangeConfigAdapter(DefaultConfigObserver observer) {
        this.observer = observer;
    }

    /**
     * isAppEvent is dropped; the observer receives just the namespace string as its configValue.
     */
    public void onConfigUpdate(String namespace, boolean isAppEvent) {
        this.observer.onConfigUpdate(namespace);
    }
}
