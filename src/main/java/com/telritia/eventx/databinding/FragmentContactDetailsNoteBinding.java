/*
 * Declares the view-holder for the note section of a contact's details: a note edit field, a
 * hashtag view, a questionnaire container and a prompt label, plus one bindable Contact. The
 * static inflate and bind overloads all resolve through ViewDataBinding with the note layout id. A
 * concrete subclass supplies setContact, and getContact reads the value back through the shared
 * mContact field.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;
import com.telritia.eventx.model.api.Contact;
import com.greenfrvr.hashtagview.HashtagView;

public abstract class FragmentContactDetailsNoteBinding extends ViewDataBinding {
  /**
   * In the subclass, only this view receives contact data. The hashtag view, the questionnaire
   * container and the label are left for callers to fill.
   */
  @NonNull
  public final AppCompatEditText etNote;

  @NonNull
  public final HashtagView htvTags;

  @NonNull
  public final LinearLayout layoutQuestionnaire;

  @NonNull
  public final TextView startQuestion;

  /**
   * Null until setContact runs. It is protected so the subclass can assign it directly.
   */
  @Bindable
  protected Contact mContact;

  /**
   * Views arrive by position, so this parameter order must match the subclass's argument order
   * exactly.
   */
  protected FragmentContactDetailsNoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etNote, HashtagView htvTags,
      LinearLayout layoutQuestionnaire, TextView startQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNote = etNote;
    this.htvTags = htvTags;
    this.layoutQuestionnaire = layoutQuestionnaire;
    this.startQuestion = startQuestion;
  }

  public abstract void setContact(@Nullable Contact contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  @NonNull
  public static FragmentContactDetailsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The parent only supplies layout parameters unless attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailsNoteBinding>inflateInternal(inflater, R.layout.fragment_contact_details_note, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDetailsNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailsNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned unattached and its root layout attributes are not
    // applied.
    return ViewDataBinding.<FragmentContactDetailsNoteBinding>inflateInternal(inflater, R.layout.fragment_contact_details_note, null, false, component);
  }

  public static FragmentContactDetailsNoteBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated from the note layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactDetailsNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding object is made. The cast assumes it belongs to this
    // class.
    return (FragmentContactDetailsNoteBinding)bind(component, view, R.layout.fragment_contact_details_note);
  }
}
