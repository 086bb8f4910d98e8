package com.mitano.chinaplus.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mitano.chinaplus.AppController;

/**
 * Load cache on async thread
 */
public class CacheLoadTask extends AsyncTask<String, Void, String> {
    private LoadSuccessListener successListener;
    private LoadFinishedListener finishListener;

    public static final String GREETING_CACHE_KEY = "nihao";
    public static final String MyNews = "mynews";
    public static final String MyChina = "mychina";
    public static final String MostRead = "mostread";
    public static final String Video = "Video";

    public CacheLoadTask(LoadSuccessListener successListener, LoadFinishedListener finishListener){
        this.successListener = successListener;
        this.finishListener = finishListener;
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

        // A null or empty result skips onSuccess, but onFinished still fires, so a finish listener
        // is called on both paths.
        if(TextUtils.isEmpty(result)){

            if(finishListener!=null)
                finishListener.onFinished();
            return;
        }

        // On a cache hit, onSuccess always runs before onFinished.
        if(successListener!=null)
            successListener.onSuccess(result);

        if(finishListener!=null)
            finishListener.onFinished();
    }

    public interface LoadSuccessListener {
        void onSuccess(String result);
    }

    public interface LoadFinishedListener {
        void onFinished();
    }
}
