package com.mitano.chinaplus.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mitano.chinaplus.AppController;

/**
 * Load cache on async thread
 */
public class CacheLoadTask extends AsyncTask<String, Void, String> {
    private CacheCallback cacheCallback;
    private CacheMissListener missListener;

    public static final String GREETING_CACHE_KEY = "nihao";
    public static final String MyNews = "mynews";
    public static final String MyChina = "mychina";
    public static final String MostRead = "mostread";
    public static final String Video = "Video";

    public CacheLoadTask(CacheCallback cacheCallback, CacheMissListener missListener){
        this.cacheCallback = cacheCallback;
        this.missListener = missListener;
    }


    /**
     * Only the first key passed to execute() is read. The cache lookup runs off the main thread.
     */
    @Override
    protected String doInBackground(String... key) {
        return AppController.getInstance().getCache().getAsString(key[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null or empty result is a miss: only the miss listener runs, so the caller fetches
        // from the network. A hit only hands the cached text over.
        if(TextUtils.isEmpty(result)){

            if(missListener!=null)
                missListener.noCache();
            return;
        }

        if(cacheCallback!=null)
            cacheCallback.hasCache(result);
    }

    public interface CacheCallback {
        void hasCache(String result);
    }

    public interface CacheMissListener {
        void noCache();
    }
}
