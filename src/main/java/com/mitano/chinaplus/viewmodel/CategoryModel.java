/*
 * Observable data-binding model that adds nothing to BaseObservable.
 */
package com.mitano.chinaplus.viewmodel;

import androidx.databinding.BaseObservable;

public class CategoryModel extends BaseObservable {
}
