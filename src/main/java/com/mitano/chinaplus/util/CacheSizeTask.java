/*
 * Walks the tracker's cache directory once, adding the size the tracker reports for each file,
 * counting the files and recording each file's last-modified time, then stores both totals on the
 * tracker.
 */
package com.mitano.chinaplus.util;

import java.io.File;

class CacheSizeTask implements Runnable {
    final DataCache.CacheTracker tracker;

    CacheSizeTask(DataCache.CacheTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;
        File[] cachedFiles = tracker.cacheDir.listFiles();
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                size += tracker.fileSize(cachedFile);
                count += 1;
                tracker.fileTimes.put(cachedFile, cachedFile.lastModified());
            }
            // The totals are set only when listFiles succeeds, so a null listing leaves the
            // earlier size and count in place.
            tracker.cacheSize.set(size);
            tracker.fileCount.set(count);
        }
    }
}
