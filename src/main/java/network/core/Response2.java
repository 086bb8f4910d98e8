/*
 * Read-only result of a request: body bytes, status code, error, headers, description and
 * statistics.
 */
package network.core;

import anetwork.channel.statist.StatisticData;

import java.util.List;
import java.util.Map;

public interface Response2 {
    byte[] getData();
    int getStatusCode();
    Throwable getError();
    Map<String, List<String>> getResponseHeaders();
    String getDesc();
    StatisticData getStatisticData();
}
