/*
 * Wraps NetworkClient.isNetworkConnected as a Callable, so the check can run on an executor and
 * its result be read through a Future.
 */
package network.core;

import android.content.Context;

import java.util.concurrent.Callable;

class NetworkConnectedTask implements Callable<Integer> {
    final NetworkClient client;
    final Context context;

    NetworkConnectedTask(NetworkClient networkConnector, Context context) {
        this.client = networkConnector;
        this.context = context;
    }

    @Override
    public Integer call() {
        // The int result is autoboxed to the Integer that call must return.
        return this.client.isNetworkConnected(context);
    }
}
