/*
 * Observable view model holding only the Context given to its constructor.
 */
package com.mitano.chinaplus.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

public class ContextViewModel extends BaseObservable {
    private Context context;

    public ContextViewModel(Context context){
        this.context=context;
    }
}
