/*
 * Exposes the note screen's TextInputEditText and the TextInputLayout that wraps it as public
 * fields, with static factories to inflate the layout or bind an existing view. The overloads
 * without a component add DataBindingUtil's default component and forward to the overloads that
 * take one. Those overloads pass the layout id to inflateInternal or bind. The protected
 * constructor stores the two views in the order it receives them, so a subclass must pass the edit
 * text first and the wrapper second.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_note: the note field and its wrapper.
 */
public abstract class ActivityNoteBinding extends ViewDataBinding {
  /**
   * The note's edit text, declared non-null and assigned once.
   */
  @NonNull
  public final TextInputEditText etNote;

  /**
   * The layout wrapping the note field, declared non-null and assigned once.
   */
  @NonNull
  public final TextInputLayout wrapperNote;

  protected ActivityNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etNote,
      TextInputLayout wrapperNote) {
    // _localFieldCount tells the base class how many observable fields to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etNote = etNote;
    this.wrapperNote = wrapperNote;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, which may be null, becomes the parent only when attachToRoot is true. Otherwise it
    // just supplies layout params.
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached and without parent layout params.
    return ViewDataBinding.<ActivityNoteBinding>inflateInternal(inflater, R.layout.activity_note, null, false, component);
  }

  /**
   * view must be the root of an activity_note layout.
   */
  public static ActivityNoteBinding bind(@NonNull View view) {
    // Forwards with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for the view, and the cast narrows the result to this type.
    return (ActivityNoteBinding)bind(component, view, R.layout.activity_note);
  }
}
