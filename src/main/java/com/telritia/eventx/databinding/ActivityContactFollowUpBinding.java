/*
 * Holds typed references to the views of the follow-up message layout and offers static ways to
 * create or attach a binding for it. The constructor takes views already located by a subclass and
 * stores them in public final fields, so callers reach the sender, reply-to, subject and message
 * fields and the action buttons directly. The inflate overloads build the layout and its binding
 * together, while bind wraps a view already inflated from that layout. The class exposes views
 * only and has no bindable variables.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityContactFollowUpBinding extends ViewDataBinding {
  @NonNull
  public final Button actionSave;

  @NonNull
  public final Button actionSend;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnMessageEditToggle;

  @NonNull
  public final Button btnTemplate1;

  @NonNull
  public final Button btnTemplate2;

  @NonNull
  public final Button btnTemplate3;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editReplyTo;

  @NonNull
  public final EditText editSenderName;

  @NonNull
  public final EditText editSubject;

  @NonNull
  public final ImageView imgNamecard;

  @NonNull
  public final TextView labelNote;

  @NonNull
  public final TextView labelReplyTo;

  @NonNull
  public final TextView labelSenderName;

  @NonNull
  public final TextView labelSubject;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TableRow layoutNote;

  @NonNull
  public final LinearLayout messageWrapper;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTo;

  /**
   * Called by a subclass, which must pass the views in this parameter order; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ActivityContactFollowUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionSave, Button actionSend, LinearLayout btnLayout,
      Button btnMessageEditToggle, Button btnTemplate1, Button btnTemplate2, Button btnTemplate3,
      EditText editMessage, EditText editReplyTo, EditText editSenderName, EditText editSubject,
      ImageView imgNamecard, TextView labelNote, TextView labelReplyTo, TextView labelSenderName,
      TextView labelSubject, TextView labelTo, TableRow layoutNote, LinearLayout messageWrapper,
      TableLayout tableLayout, TextView tvMessage, TextView tvNote, TextView tvTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSave = actionSave;
    this.actionSend = actionSend;
    this.btnLayout = btnLayout;
    this.btnMessageEditToggle = btnMessageEditToggle;
    this.btnTemplate1 = btnTemplate1;
    this.btnTemplate2 = btnTemplate2;
    this.btnTemplate3 = btnTemplate3;
    this.editMessage = editMessage;
    this.editReplyTo = editReplyTo;
    this.editSenderName = editSenderName;
    this.editSubject = editSubject;
    this.imgNamecard = imgNamecard;
    this.labelNote = labelNote;
    this.labelReplyTo = labelReplyTo;
    this.labelSenderName = labelSenderName;
    this.labelSubject = labelSubject;
    this.labelTo = labelTo;
    this.layoutNote = layoutNote;
    this.messageWrapper = messageWrapper;
    this.tableLayout = tableLayout;
    this.tvMessage = tvMessage;
    this.tvNote = tvNote;
    this.tvTo = tvTo;
  }

  @NonNull
  public static ActivityContactFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; when attachToRoot is
    // false, root only supplies layout parameters and the new views are not added to it.
    return (ActivityContactFollowUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_follow_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the inflated layout gets no layout parameters from a container
    // and stays detached.
    return (ActivityContactFollowUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_follow_up, null, false, component);
  }

  public static ActivityContactFollowUpBinding bind(@NonNull View view) {
    // Same as the two-argument bind but with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactFollowUpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view inflated from activity_contact_follow_up, using the layout id to
    // choose the matching binding class.
    return (ActivityContactFollowUpBinding)bind(component, view, R.layout.activity_contact_follow_up);
  }
}
