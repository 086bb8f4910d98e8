/*
 * Read-only views passed to listeners: progress chunks with index, size and total, and final
 * statistics with retry count.
 */
package network.core;

import anetwork.channel.statist.StatisticData;

public class Infos {
    public interface ProgressInfo {
        byte[] getData();
        int getIndex();
        int getSize();
        int getTotal();
        String getDesc();
    }

    public interface StatisticInfo {
        StatisticData getStatisticData();
        String getDesc();
        int getRetryTimes();
    }
}
