package com.mitano.chinaplus;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitano.chinaplus.entity.ScheduleEntity;

/**
 * Shows a ScheduleEntity's time and title. Dirty bit 0x1 means the schedule variable changed and
 * 0x2 means a full rebind; a pass writes both texts when either bit is set. ScheduleEntity is not
 * observable, so nothing is registered.
 */
public class ItemRadioProgramNewBindingImpl extends ItemRadioProgramNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ItemRadioProgramNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root, 1 the time and 2 the title, all found through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRadioProgramNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setSchedule(@Nullable ScheduleEntity Schedule) {
        this.schedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the schedule variable id, the same one setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setSchedule((ScheduleEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleEntity Schedule = schedule;
        java.lang.String ScheduleTime = null;
        java.lang.String ScheduleTitle = null;

        // With a null schedule both texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Schedule != null) {
                ScheduleTime = Schedule.getTime();
                ScheduleTitle = Schedule.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, ScheduleTime);
            TextViewBindingAdapter.setText(this.titleText, ScheduleTitle);
        }
    }
}
