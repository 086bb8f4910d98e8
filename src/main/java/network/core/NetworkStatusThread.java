/*
 * Runs a network status check off the caller's thread and reports through the client's result
 * listener. A background app is reported first, whatever status was read. Status 2 starts the
 * client's checks with a fresh result map and a shared latch. Status 1 and 0 each report a fixed
 * string, and any other value reports nothing.
 */
package network.core;

import anet.channel.GlobalAppRuntimeInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class NetworkStatusThread extends Thread {
    final NetworkClient connector;

    NetworkStatusThread(NetworkClient connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        int networkStatus = this.connector.getNetworkStatus(this.connector.context);
        // Checked after the status read, so "BACKGROUND ACTIVITY" wins even when the status is 2.
        if (!!GlobalAppRuntimeInfo.isAppBackground()) {
            NetworkClient.notifyResult(this.connector.resultListener, "BACKGROUND ACTIVITY");
        } else if (networkStatus == 2) {
            // Replaced before startChecks runs, so this run's checks write into an empty map.
            this.connector.resultMap = new ConcurrentHashMap<>();
            CountDownLatch countDownLatch = new CountDownLatch(21);
            this.connector.startChecks(countDownLatch);
            // The same latch goes to startChecks and to this thread, which ties the checks to the
            // result listener.
            new NetworkClient.LatchCheckThread(this.connector.resultListener, countDownLatch).start();
        } else if (networkStatus == 1) {
            NetworkClient.notifyResult(this.connector.resultListener, "NETWORK_UNAUTHROIZED");
        } else if (networkStatus == 0) {
            NetworkClient.notifyResult(this.connector.resultListener, "NETWORK_UNCONNECTED");
        }
    }
}
