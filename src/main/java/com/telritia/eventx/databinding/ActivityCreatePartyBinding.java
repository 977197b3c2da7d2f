/*
 * Gives typed access to the fifteen views of the activity_create_party layout and holds nine
 * bindable String properties for dates, times and error messages. The properties live in protected
 * fields. Each getter returns its field directly, and the matching setter is abstract, so a
 * concrete subclass stores values and decides how views refresh. The inflate and bind overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * overloads that take one. Those pass R.layout.activity_create_party to ViewDataBinding, which
 * builds the subclass, and the subclass supplies every view to the protected constructor.
 */
package com.telritia.eventx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.R;

public abstract class ActivityCreatePartyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateEvent;

  /**
   * Typed as TextView rather than EditText, unlike editPartyName and editVenue, so callers get no
   * EditText methods here without a cast.
   */
  @NonNull
  public final TextView editEndDate;

  @NonNull
  public final TextView editEndTime;

  @NonNull
  public final EditText editPartyName;

  @NonNull
  public final TextView editStartDate;

  @NonNull
  public final TextView editStartTime;

  @NonNull
  public final EditText editVenue;

  /**
   * The error views take the error text, while the label views take the field captions; this class
   * only stores them and shows nothing itself.
   */
  @NonNull
  public final TextView errorEndDate;

  @NonNull
  public final TextView errorPartyName;

  @NonNull
  public final TextView errorStartDate;

  @NonNull
  public final TextView errorVenue;

  @NonNull
  public final TextView labelEndDate;

  @NonNull
  public final TextView labelPartyName;

  @NonNull
  public final TextView labelStartDate;

  @NonNull
  public final TextView labelVenue;

  @Bindable
  protected String mEndDate;

  @Bindable
  protected String mEndTime;

  /**
   * A general message kept apart from the four per-field messages that follow.
   */
  @Bindable
  protected String mErrorMsg;

  @Bindable
  protected String mErrorMsgEndDate;

  @Bindable
  protected String mErrorMsgPartyName;

  @Bindable
  protected String mErrorMsgStartDate;

  @Bindable
  protected String mErrorMsgVenue;

  @Bindable
  protected String mStartDate;

  @Bindable
  protected String mStartTime;

  /**
   * All arguments are matched by position, and eleven of them are TextViews, so swapping two would
   * still compile but wire each field to the wrong view.
   */
  protected ActivityCreatePartyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateEvent, TextView editEndDate, TextView editEndTime, EditText editPartyName,
      TextView editStartDate, TextView editStartTime, EditText editVenue, TextView errorEndDate,
      TextView errorPartyName, TextView errorStartDate, TextView errorVenue, TextView labelEndDate,
      TextView labelPartyName, TextView labelStartDate, TextView labelVenue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateEvent = btnCreateEvent;
    this.editEndDate = editEndDate;
    this.editEndTime = editEndTime;
    this.editPartyName = editPartyName;
    this.editStartDate = editStartDate;
    this.editStartTime = editStartTime;
    this.editVenue = editVenue;
    this.errorEndDate = errorEndDate;
    this.errorPartyName = errorPartyName;
    this.errorStartDate = errorStartDate;
    this.errorVenue = errorVenue;
    this.labelEndDate = labelEndDate;
    this.labelPartyName = labelPartyName;
    this.labelStartDate = labelStartDate;
    this.labelVenue = labelVenue;
  }

  /**
   * Abstract so the subclass can record the value and schedule a rebind. Until a setter runs, the
   * matching getter returns null, because the field has no initializer.
   */
  public abstract void setEndDate(@Nullable String endDate);

  @Nullable
  public String getEndDate() {
    return mEndDate;
  }

  public abstract void setEndTime(@Nullable String endTime);

  @Nullable
  public String getEndTime() {
    return mEndTime;
  }

  /**
   * Like the other setters, null is allowed; what a null message shows depends on the subclass's
   * binding expressions.
   */
  public abstract void setErrorMsg(@Nullable String errorMsg);

  @Nullable
  public String getErrorMsg() {
    return mErrorMsg;
  }

  public abstract void setErrorMsgEndDate(@Nullable String errorMsgEndDate);

  @Nullable
  public String getErrorMsgEndDate() {
    return mErrorMsgEndDate;
  }

  public abstract void setErrorMsgPartyName(@Nullable String errorMsgPartyName);

  @Nullable
  public String getErrorMsgPartyName() {
    return mErrorMsgPartyName;
  }

  public abstract void setErrorMsgStartDate(@Nullable String errorMsgStartDate);

  @Nullable
  public String getErrorMsgStartDate() {
    return mErrorMsgStartDate;
  }

  public abstract void setErrorMsgVenue(@Nullable String errorMsgVenue);

  @Nullable
  public String getErrorMsgVenue() {
    return mErrorMsgVenue;
  }

  public abstract void setStartDate(@Nullable String startDate);

  @Nullable
  public String getStartDate() {
    return mStartDate;
  }

  public abstract void setStartTime(@Nullable String startTime);

  @Nullable
  public String getStartTime() {
    return mStartTime;
  }

  /**
   * With attachToRoot true the hierarchy is added to root, and root may be null when there is no
   * parent.
   */
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates, so the result can be cast
    // to this type.
    return ViewDataBinding.<ActivityCreatePartyBinding>inflateInternal(inflater, R.layout.activity_create_party, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, as the overload below passes null and false.
   */
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreatePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreatePartyBinding>inflateInternal(inflater, R.layout.activity_create_party, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_create_party; the cast in the component overload
   * depends on that layout.
   */
  public static ActivityCreatePartyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatePartyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreatePartyBinding)bind(component, view, R.layout.activity_create_party);
  }
}
