/*
 * Declares the tag screen's binding and static factories for activity_tag. The binding holds four
 * public view handles: the new-tag text field, the add button and two HashtagView lists. The
 * constructor only stores the views that the implementing class pulls from its slot array. Inflate
 * overloads end in inflateInternal and bind overloads in the library lookup, each using
 * DataBindingUtil's default component when none is given.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.greenfrvr.hashtagview.HashtagView;

/**
 * Binding for activity_tag: the new-tag input with its add button, and the selected and
 * suggested tag lists.
 */
public abstract class ActivityTagBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddTag;

  @NonNull
  public final EditText etNewTag;

  /**
   * Holds the tags already chosen, kept apart from the suggestions in htvTagsSuggested.
   */
  @NonNull
  public final HashtagView htvTagsSelected;

  @NonNull
  public final HashtagView htvTagsSuggested;

  /**
   * Parameters follow field-name order, which differs from slot order, so callers must match this
   * list rather than the slot numbers.
   */
  protected ActivityTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddTag, EditText etNewTag, HashtagView htvTagsSelected,
      HashtagView htvTagsSuggested) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTag = btnAddTag;
    this.etNewTag = etNewTag;
    this.htvTagsSelected = htvTagsSelected;
    this.htvTagsSuggested = htvTagsSuggested;
  }

  /**
   * With attachToRoot false, the caller is responsible for adding the returned root to root.
   */
  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTagBinding>inflateInternal(inflater, R.layout.activity_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityTagBinding>inflateInternal(inflater, R.layout.activity_tag, null, false, component);
  }

  /**
   * The view must be the root of activity_tag.
   */
  public static ActivityTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for activity_tag.
    return (ActivityTagBinding)bind(component, view, R.layout.activity_tag);
  }
}
