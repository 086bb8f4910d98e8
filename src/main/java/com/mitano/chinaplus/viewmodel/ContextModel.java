/*
 * Observable model that only stores the Context passed to its constructor, exposing no accessors.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

public class ContextModel extends BaseObservable {
    private Context context;

    public ContextModel(Context context){
        this.context = context;
    }
}
