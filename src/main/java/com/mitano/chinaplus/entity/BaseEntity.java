/*
 * Empty BaseObservable subclass that adds nothing to the data-binding base.
 */
package com.mitano.chinaplus.entity;

import androidx.databinding.BaseObservable;

public class BaseEntity extends BaseObservable {

}
