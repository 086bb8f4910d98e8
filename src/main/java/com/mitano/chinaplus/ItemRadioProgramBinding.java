package com.mitano.chinaplus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.entity.ProgramEntity;

/**
 * Base binding for R.layout.item_radio_program: one programme row with its start time and content.
 * The mapper builds it for that layout; ItemRadioProgramBindingImpl fills it in.
 */
public abstract class ItemRadioProgramBinding extends ViewDataBinding {
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the value last passed to setProgram. The subclass reads it on each pass.
   */
  @Bindable
  protected ProgramEntity program;

  protected ItemRadioProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setProgram(@Nullable ProgramEntity program);
}
