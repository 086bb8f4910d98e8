/*
 * Delivers one result string to a ResultCallback on a new thread, so onResult never runs on the
 * caller's thread.
 */
package network.core;

final class ListenerNotifyThread extends Thread {
    final NetworkClient.ResultCallback listener;
    final String result;

    ListenerNotifyThread(NetworkClient.ResultCallback listener, String result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        this.listener.onResult(this.result);
    }
}
