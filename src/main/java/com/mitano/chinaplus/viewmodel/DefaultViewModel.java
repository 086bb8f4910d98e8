/*
 * Observable view model with no state and nothing beyond an empty constructor.
 */
package com.mitano.chinaplus.viewmodel;

import androidx.databinding.BaseObservable;

public class DefaultViewModel extends BaseObservable{

    public DefaultViewModel() {
    }
}
