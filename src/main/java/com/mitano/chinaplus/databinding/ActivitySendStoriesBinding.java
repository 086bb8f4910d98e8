/*
 * Exposes the views of the activity_send_stories layout as public final fields and holds one
 * bindable BaseEntity model. Among the views are two EditText inputs, a ScrollView, a Toolbar with
 * title and commit texts, three LinearLayout rows, and nine numbered sets of view, image and
 * imageDelete fields sharing the suffixes 1 to 9. A concrete subclass passes every view to the
 * constructor. The inflate and bind methods obtain that subclass through ViewDataBinding for
 * R.layout.activity_send_stories.
 */
package com.mitano.chinaplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitano.chinaplus.R;
import com.mitano.chinaplus.entity.BaseEntity;

public abstract class ActivitySendStoriesBinding extends ViewDataBinding {
  /**
   * contentText and subjectText are plain TextViews, separate from the two EditText inputs,
   * editText and titleEditText.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final EditText editText;

  /**
   * image1 to image9 line up with imageDelete1 to imageDelete9 and view1 to view9 only by their
   * suffix. Nothing in this class groups them in an array, so code that handles them by number
   * must address each field by name.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView imageDelete1;

  @NonNull
  public final ImageView imageDelete2;

  @NonNull
  public final ImageView imageDelete3;

  @NonNull
  public final ImageView imageDelete4;

  @NonNull
  public final ImageView imageDelete5;

  @NonNull
  public final ImageView imageDelete6;

  @NonNull
  public final ImageView imageDelete7;

  @NonNull
  public final ImageView imageDelete8;

  @NonNull
  public final ImageView imageDelete9;

  /**
   * Three row layouts. Nothing in this class links any numbered view to a particular row.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout view1;

  @NonNull
  public final RelativeLayout view2;

  @NonNull
  public final RelativeLayout view3;

  @NonNull
  public final RelativeLayout view4;

  @NonNull
  public final RelativeLayout view5;

  @NonNull
  public final RelativeLayout view6;

  @NonNull
  public final RelativeLayout view7;

  @NonNull
  public final RelativeLayout view8;

  @NonNull
  public final RelativeLayout view9;

  /**
   * Null until the subclass's setModel assigns it; getModel returns it unchanged.
   */
  @Bindable
  protected BaseEntity model;

  /**
   * The thirty-eight view arguments are assigned by position to the same-named fields, so a
   * subclass has to pass them in exactly this order. Many share a type, such as the eighteen
   * ImageViews, so two swapped arguments would still compile but land in the wrong fields.
   */
  protected ActivitySendStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, EditText editText, ImageView image1, ImageView image2, ImageView image3,
      ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8,
      ImageView image9, ImageView imageDelete1, ImageView imageDelete2, ImageView imageDelete3,
      ImageView imageDelete4, ImageView imageDelete5, ImageView imageDelete6, ImageView imageDelete7,
      ImageView imageDelete8, ImageView imageDelete9, LinearLayout line1, LinearLayout line2,
      LinearLayout line3, ScrollView scrollView, EditText titleEditText, TextView subjectText,
      Toolbar toolbar, TextView commitText, TextView toolbarTitle, RelativeLayout view1,
      RelativeLayout view2, RelativeLayout view3, RelativeLayout view4, RelativeLayout view5,
      RelativeLayout view6, RelativeLayout view7, RelativeLayout view8, RelativeLayout view9) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.editText = editText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.imageDelete1 = imageDelete1;
    this.imageDelete2 = imageDelete2;
    this.imageDelete3 = imageDelete3;
    this.imageDelete4 = imageDelete4;
    this.imageDelete5 = imageDelete5;
    this.imageDelete6 = imageDelete6;
    this.imageDelete7 = imageDelete7;
    this.imageDelete8 = imageDelete8;
    this.imageDelete9 = imageDelete9;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.scrollView = scrollView;
    this.titleEditText = titleEditText;
    this.subjectText = subjectText;
    this.toolbar = toolbar;
    this.commitText = commitText;
    this.toolbarTitle = toolbarTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Abstract: the concrete subclass decides whether assigning the model also schedules a rebind.
   */
  public abstract void setModel(@Nullable BaseEntity model);

  @Nullable
  public BaseEntity getModel() {
    return model;
  }

  /**
   * Default-component form of the four-argument inflate. With attachToRoot true, the inflated root
   * is added to root.
   */
  @NonNull
  public static ActivitySendStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.activity_send_stories keeps the inflated views and the returned binding
    // type in step.
    return ViewDataBinding.<ActivitySendStoriesBinding>inflateInternal(inflater, R.layout.activity_send_stories, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: root and attachToRoot become null and false.
   */
  @NonNull
  public static ActivitySendStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendStoriesBinding>inflateInternal(inflater, R.layout.activity_send_stories, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_send_stories, using the default component.
   */
  public static ActivitySendStoriesBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendStoriesBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The layout id chooses the binding class, so root must be the root of an
    // activity_send_stories tree.
    return (ActivitySendStoriesBinding)bind(component, root, R.layout.activity_send_stories);
  }
}
