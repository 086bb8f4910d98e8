package com.mitano.chinaplus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.ScheduleEntity;

/**
 * Base binding for R.layout.item_radio_program_new: one schedule row with its time and title.
 */
public abstract class ItemRadioProgramNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the value last passed to setSchedule. The subclass reads it on each pass.
   */
  @Bindable
  protected ScheduleEntity schedule;

  protected ItemRadioProgramNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setSchedule(@Nullable ScheduleEntity schedule);

  /**
   * Inflates without a parent, so the row gets its layout params from the list.
   */
  @NonNull
  public static ItemRadioProgramNewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemRadioProgramNewBinding>inflateInternal(inflater, R.layout.item_radio_program_new, null, false, DataBindingUtil.getDefaultComponent());
  }
}
