/*
 * Wipes the app's private storage on disk: databases, shared preferences, files, the cache and
 * WebView folders, the external cache, and any paths the caller gives. Two deleters do the work.
 * clearDirectory removes only the direct children of a folder and keeps the folder itself, while
 * deleteRecursively walks a whole tree and deletes children before their parent. clearAll runs
 * every clear step in a fixed order, and getWebViewCacheSize measures the same two folders that
 * clearWebViewCache deletes.
 */
package com.mitano.chinaplus.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class CacheCleaner {
    public static void deleteDatabase(Context context, String name) {
        context.deleteDatabase(name);
    }

    public static void clearDatabases(Context context) {
        // The path is built from the fixed /data/data/<package> layout rather than a Context
        // getter, and only its top-level entries are deleted.
        File file = new File(new File("/data/data/" +
                context.getPackageName() + "/databases").getPath());
        clearDirectory(file);
    }

    public static void clearExternalCache(Context context) {
        // Requires the state to be exactly MEDIA_MOUNTED, so read-only or missing external storage
        // skips this step.
        if (Environment.getExternalStorageState().
                equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    public static void clearFiles(Context context) {
        clearDirectory(context.getFilesDir());
    }

    public static void clearWebViewCache(Context context){
        File webviewCacheDir = new File("/data/data/" +
                context.getPackageName() + "/app_webview");
        File applicationCacheDir = context.getCacheDir();

        // Removes the cache folder itself as well as its contents, unlike the clearDirectory-based
        // steps.
        deleteRecursively(applicationCacheDir);
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }
    }

    public static void clearSharedPrefs(Context context) {
        File file = new File(new File("/data/data/" +
                context.getPackageName() + "/shared_prefs" ).getPath());

        clearDirectory(file);
    }

    public static long getWebViewCacheSize(Context context) throws IOException {
        File webviewCacheDir = new File("/data/data/" +
                context.getPackageName() + "/app_webview");
        File applicationCacheDir = context.getCacheDir();
        // Sums the same two folders that clearWebViewCache deletes, so the figure matches what
        // that call would remove; any IOException from FileSizeUtil goes to the caller.
        long cacheSize = FileSizeUtil.getFolderSize(applicationCacheDir);
        if (webviewCacheDir.exists()) {
            cacheSize += FileSizeUtil.getFolderSize(webviewCacheDir);
        }

        return cacheSize;
    }

    /**
     * Depth-first: children are deleted before their directory because File.delete fails on a
     * non-empty directory. A null or empty listing just deletes the directory, and failed deletes
     * are ignored.
     */
    private static void deleteRecursively(File file) {
        if(!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if(files != null && files.length != 0) {
                for(File child: files) {
                    deleteRecursively(child);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * Each direct child gets one File.delete, so files and empty subfolders go but a subfolder
     * with content stays. Null, missing or non-directory input does nothing.
     */
    private static void clearDirectory(File file) {
        if (file == null ||  !file.exists() || !file.isDirectory()) {
            return;
        }

        File[] files = file.listFiles();
        for (File child : files) {
            child.delete();
        }
    }

    public static void clearAll(Context context, String... paths) {
        // Order is cache and WebView, external cache, databases, shared prefs, files, then each
        // extra path in the order given; with no extra paths the loop body never runs.
        clearWebViewCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);

        for (String path : paths) {
            clearPath(path);
        }
    }

    public static void clearPath(String path) {
        // The path must name a directory; a file or a missing path is ignored.
        clearDirectory(new File(path));
    }
}
