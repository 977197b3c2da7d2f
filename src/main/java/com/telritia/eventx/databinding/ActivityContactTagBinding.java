/*
 * Gives typed access to the ten views of the activity_contact_tag layout: four buttons, a text
 * field and its RelativeLayout wrapper, two HashtagView widgets from the greenfrvr hashtagview
 * library, and two LinearLayout containers. The inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and delegate to the overloads that take one.
 * Those pass R.layout.activity_contact_tag to ViewDataBinding, which builds the concrete subclass.
 * The subclass locates each view in the inflated hierarchy and supplies all ten to the protected
 * constructor, which stores them in final fields.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.greenfrvr.hashtagview.HashtagView;

public abstract class ActivityContactTagBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddTag;

  @NonNull
  public final Button btnColdTag;

  @NonNull
  public final Button btnHotTag;

  @NonNull
  public final Button btnWarmTag;

  @NonNull
  public final EditText etNewTag;

  /**
   * Comes from the hashtagview library, not the Android framework; its API decides how tags are
   * shown.
   */
  @NonNull
  public final HashtagView htvTagsSelected;

  @NonNull
  public final HashtagView htvTagsSuggested;

  @NonNull
  public final RelativeLayout newTagWrapper;

  /**
   * Receives the layout's root view, since the subclass passes slot 0 of its mapped array here.
   */
  @NonNull
  public final LinearLayout tagViewWrapper;

  @NonNull
  public final LinearLayout viewTemperatureTagsContainer;

  /**
   * Parameters are matched by position, and four are Buttons and two are HashtagViews, so swapping
   * two of the same type would still compile but wire the wrong view to the field.
   */
  protected ActivityContactTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddTag, Button btnColdTag, Button btnHotTag, Button btnWarmTag, EditText etNewTag,
      HashtagView htvTagsSelected, HashtagView htvTagsSuggested, RelativeLayout newTagWrapper,
      LinearLayout tagViewWrapper, LinearLayout viewTemperatureTagsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTag = btnAddTag;
    this.btnColdTag = btnColdTag;
    this.btnHotTag = btnHotTag;
    this.btnWarmTag = btnWarmTag;
    this.etNewTag = etNewTag;
    this.htvTagsSelected = htvTagsSelected;
    this.htvTagsSuggested = htvTagsSuggested;
    this.newTagWrapper = newTagWrapper;
    this.tagViewWrapper = tagViewWrapper;
    this.viewTemperatureTagsContainer = viewTemperatureTagsContainer;
  }

  /**
   * With attachToRoot true the hierarchy is added to root; root may be null, in which case no
   * parent layout params apply.
   */
  @NonNull
  public static ActivityContactTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactTagBinding>inflateInternal(inflater, R.layout.activity_contact_tag, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, as the overload below passes null and false.
   */
  @NonNull
  public static ActivityContactTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactTagBinding>inflateInternal(inflater, R.layout.activity_contact_tag, null, false, component);
  }

  /**
   * The cast in the component overload assumes the view was inflated from activity_contact_tag.
   */
  public static ActivityContactTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContactTagBinding)bind(component, view, R.layout.activity_contact_tag);
  }
}
