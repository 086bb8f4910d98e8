package com.mitano.chinaplus.listener;

/**
 * Download state callbacks keyed by cacheKey; onProgress also reports total file size and bytes
 * downloaded.
 */
public interface DownloadListener {
    void onStart(String cacheKey);

    void onProgress(String cacheKey, long fileSize, long downloadedSize);

    void onComplete(String cacheKey);

    void onError(String cacheKey);

    void onWait(String cacheKey);

    void onPause(String cacheKey);
}
