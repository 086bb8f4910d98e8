/*
 * Groups the listener interfaces, each extending BaseListener, that a caller supplies to be told
 * of progress, response headers, completion statistics or incoming data. Every callback also
 * receives the caller's own context object unchanged.
 */
package network.core;

import anetwork.channel.aidl.j;

import java.util.List;
import java.util.Map;

public class Callbacks {
    public interface ProgressListener extends BaseListener {
        void onProgress(Infos.ProgressInfo progressInfo, Object context);
    }
    public interface HeadersListener extends BaseListener {
        boolean onResponseHeaders(int transportCode, Map<String, List<String>> headers, Object context);
    }
    public interface ResultListener extends BaseListener {
        void onFinished(Infos.StatisticInfo statisticInfo, Object context);
    }
    public interface ResponseListener extends BaseListener {
        void onDataReceived(j dataBuffer, Object context);
    }
}
