/*
 * Stores string values on disk, one file per key under a named subdirectory of the app cache
 * directory. Each file is named by its key's hashCode. put and getAsString do the file I/O and
 * report every write and read to the nested CacheTracker. CacheTracker keeps a running byte total,
 * a file count and a last-use time per file. When a new file would push the total past the limit,
 * it deletes the file with the oldest time. The tracker also starts a CacheSizeTask thread as soon
 * as it is built.
 */
package com.mitano.chinaplus.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Key/JSON cache kept as one file per key in a cache directory. Past the size or count limit the
 * least recently used files are dropped.
 */
public class DataCache {
    /**
     * 1000 * 1000 * 50 is 50,000,000 bytes. With MAX_COUNT at Integer.MAX_VALUE, fileCount + 1 >
     * countLimit can never hold in int arithmetic, so only this size limit ever evicts.
     */
    private static final int MAX_SIZE = 1000 * 1000 * 50;
    private static final int MAX_COUNT = Integer.MAX_VALUE;

    private final CacheTracker tracker;

    /**
     * The subdirectory is created on first use; if it is missing and cannot be made, construction
     * fails with a RuntimeException rather than leaving a cache with no folder.
     */
    public DataCache(Context context, String name) {
        File cacheDir = new File(context.getCacheDir(), name);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        tracker = new CacheTracker(cacheDir, MAX_SIZE, MAX_COUNT);
    }

    /**
     * Two keys with equal hashCode map to the same file, so a later put replaces an earlier one.
     */
    public void put(String key, String value) {
        File file = tracker.newFile(key);
        // The old copy leaves the totals before the stream truncates it, while its length can
        // still be read; without this, rewriting a key would count its bytes twice.
        tracker.forget(file);
        // Cleaning the app's cache deletes the folder, so it is made again when missing.
        tracker.cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write is not registered, so the file stays out of fileTimes and out of the
            // totals.
            return;
        }
        tracker.put(file);
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    /**
     * Returns null when nothing is stored under the key or the file can't be read.
     */
    public String getAsString(String key) {
        // CacheTracker.get also stamps the file's last-use time, so each read moves the key away
        // from eviction.
        File file = tracker.get(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized to the file's current length; if the file shrinks meanwhile,
        // readFully throws EOFException, an IOException, and null is returned.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        tracker.clear();
    }

    /**
     * Keeps the totals of the cache directory. They are counted on a background thread by
     * CacheSizeTask when the cache opens.
     */
    static class CacheTracker {
        final AtomicInteger cacheSize = new AtomicInteger();
        final AtomicInteger fileCount = new AtomicInteger();
        /**
         * The map is synchronized for single calls, but iterating it still needs an explicit lock,
         * which removeOldest takes.
         */
        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<>());
        final File cacheDir;
        private final int sizeLimit;
        private final int countLimit;

        CacheTracker(File cacheDir, int sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            new Thread(new CacheSizeTask(this)).start();
        }

        File newFile(String key) {
            // The name is the decimal hashCode, so a key whose hash is negative gives a name
            // starting with a minus sign.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }

        File get(String key) {
            File file = newFile(key);
            if (file.exists()) {
                long now = System.currentTimeMillis();
                file.setLastModified(now);
                fileTimes.put(file, now);
            }
            return file;
        }

        void put(File file) {
            while (fileCount.get() + 1 > countLimit && !fileTimes.isEmpty()) {
                cacheSize.addAndGet(-removeOldest());
            }
            fileCount.incrementAndGet();

            // The file was taken out of fileTimes by forget, so the loop below can never pick the
            // file being added. Example: total 49,990,000 and size 20,000 is 50,010,000 >
            // 50,000,000, so the oldest files are removed until the sum fits or nothing is left;
            // then 20,000 is added.
            int size = fileSize(file);
            int total = cacheSize.get();
            while (total + size > sizeLimit && !fileTimes.isEmpty()) {
                int freed = removeOldest();
                total = cacheSize.addAndGet(-freed);
            }
            cacheSize.addAndGet(size);

            long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * Takes a file that is about to be rewritten out of the totals.
         */
        void forget(File file) {
            // A file that is not tracked leaves the totals unchanged, so forget is a no-op for a
            // first put of a key.
            if (fileTimes.remove(file) != null) {
                cacheSize.addAndGet(-fileSize(file));
                fileCount.decrementAndGet();
            }
        }

        void clear() {
            // Totals are reset before the files are deleted; a file that fails to delete stays on
            // disk but is no longer tracked.
            fileTimes.clear();
            cacheSize.set(0);
            fileCount.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        /**
         * Deletes the least recently used file and returns its size.
         */
        private int removeOldest() {
            File oldest = null;
            // The scan is linear in the number of tracked files and keeps the entry with the
            // smallest time; on equal times the first one met wins.
            synchronized (fileTimes) {
                Long oldestTime = null;
                for (Map.Entry<File, Long> entry : fileTimes.entrySet()) {
                    if (oldestTime == null || entry.getValue() < oldestTime) {
                        oldestTime = entry.getValue();
                        oldest = entry.getKey();
                    }
                }
                if (oldest == null) {
                    return 0;
                }
                fileTimes.remove(oldest);
            }
            // The size is read before deleting, because File.length gives 0 for a file that no
            // longer exists.
            int size = fileSize(oldest);
            if (oldest.delete()) {
                fileCount.decrementAndGet();
            }
            return size;
        }

        int fileSize(File file) {
            // length is 0 for a missing file and is cast to int, which holds any size below the
            // 50,000,000-byte limit.
            return (int) file.length();
        }
    }
}
