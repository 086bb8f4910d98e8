/*
 * Holds typed references to the activity_radio_program views, together with a bindable
 * ProgramListModel that the layout's expressions read. Callers obtain an instance through the
 * static bind and inflate methods, which resolve to ViewDataBinding with that layout id. A model
 * is then supplied through the abstract setModel, which the concrete subclass implements.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.viewmodel.ProgramListModel;

public abstract class ActivityRadioProgramBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView copyright;
    /**
     * Read by getModel. It is protected so the subclass's setModel can store the value, and it
     * stays null until a model is set.
     */
    @Bindable
    protected ProgramListModel model;
    @NonNull
    public final ListView radioProgram;
    @NonNull
    public final Toolbar toolbar;

    protected ActivityRadioProgramBinding(Object obj, View view, int i2, TextView textView, ListView listView, TextView textView2, TextView textView3, Toolbar toolbar, TextView textView4) {
        super(obj, view, i2);
        this.copyright = textView;
        this.radioProgram = listView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.toolbar = toolbar;
        this.toolbarTitle = textView4;
    }

    /**
     * Uses the default component; the view must be the root of an activity_radio_program layout
     * for the cast to succeed.
     */
    public static ActivityRadioProgramBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRadioProgramBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityRadioProgramBinding) ViewDataBinding.bind(obj, view, R.layout.activity_radio_program);
    }

    @Nullable
    public ProgramListModel getModel() {
        return this.model;
    }

    /**
     * With z2 true the root is attached to viewGroup; otherwise viewGroup only provides layout
     * parameters.
     */
    @NonNull
    public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2) {
        return inflate(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left to the concrete subclass; a null model is allowed.
     */
    public abstract void setModel(@Nullable ProgramListModel programListModel);

    @Deprecated
    @NonNull
    public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z2, @Nullable Object obj) {
        return (ActivityRadioProgramBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_radio_program, viewGroup, z2, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRadioProgramBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return (ActivityRadioProgramBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_radio_program, null, false, obj);
    }
}
