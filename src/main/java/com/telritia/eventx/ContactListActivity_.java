/*
 * Subclass of ContactListActivity that fills in its helper, API client and database fields, reads
 * the launch extras, and routes chosen methods to the main thread or to a background executor.
 * onCreate installs its own OnViewChangedNotifier and runs init_ before the parent's onCreate,
 * then restores the previous notifier. Each setContentView override then tells registered
 * listeners that views exist. Menu items map to parent actions. The nested IntentBuilder_ writes
 * the event name, shortcut flag and party id extras under the same keys that injectExtras_ reads
 * back on create and again on setIntent.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.ContactGetResponse;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactListActivity_
  extends ContactListActivity
  implements HasViews
{

  /**
   * Listeners registered while this notifier is current, that is during init_ and super.onCreate,
   * are called each time setContentView finishes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * The key strings differ from the constant names, so always use the constants: the builder and
   * injectExtras_ stay in step only through them.
   */
  public final static String IS_FROM_SHORTCUTS_EXTRA = "independentLaunch";
  public final static String M_PARTY_ID_EXTRA = "partyId";
  public final static String EVENT_NAME_EXTRA = "event_name";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back whichever notifier was current; it is put back after
    // super.onCreate so other code goes on using its own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Injection runs before the parent's onCreate so fields and extras are already set when that
    // method runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; if the caller's expected type does not match the view, the
    // ClassCastException surfaces at the call site.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Order matters: beans first, then extras, then init(), so init() sees both the injected
    // helpers and the values taken from the intent.
    mHelper = AppHelper_.getInstance_(this);
    api = ApiClient_.getInstance_(this);
    helper = AppHelper_.getInstance_(this);
    db = AppDB_.getInstance_(this);
    api = ApiClient_.getInstance_(this);
    injectExtras_();
    init();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ContactListActivity_.IntentBuilder_ intent(Context context) {
    return new ContactListActivity_.IntentBuilder_(context);
  }

  public static ContactListActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ContactListActivity_.IntentBuilder_(fragment);
  }

  public static ContactListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ContactListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    // The menu is inflated before the parent's version runs, and the parent's return value decides
    // whether the menu is shown.
    menuInflater.inflate(R.menu.menu_contact_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handled ids return true; any other id falls through to the parent.
    switch (item.getItemId()) {
      case R.id.action_export:
        exportMenuItemClick();
        return true;
      case R.id.action_select_contact:
        selectContact();
        return true;
      case android.R.id.home:
        navigateToMainContact();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void injectExtras_() {
    // Extras can be null when the activity is launched without any. Each field is written only
    // when its key is present, so a missing partyId leaves mPartyId at its current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EVENT_NAME_EXTRA)) {
        eventName = extras_.getString(EVENT_NAME_EXTRA);
      }
      if (extras_.containsKey(IS_FROM_SHORTCUTS_EXTRA)) {
        isFromShortcuts = extras_.getBoolean(IS_FROM_SHORTCUTS_EXTRA);
      }
      if (extras_.containsKey(M_PARTY_ID_EXTRA)) {
        mPartyId = extras_.getInt(M_PARTY_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent refreshes the fields, but keys missing from it keep the values taken from the
    // earlier intent.
    injectExtras_();
  }

  @Override
  public void startRemoteSync(final boolean isSync) {
    // Called on the main thread, it runs inline; from any other thread it is posted with zero
    // delay.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.startRemoteSync(isSync);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          ContactListActivity_.super.startRemoteSync(isSync);
        }

      }
      , 0);
    }
  }

  @Override
  public void showExportDisabledErrorDialog(final ContactGetResponse res) {
    // Always posted, even from the main thread, so the call returns at once and the dialog appears
    // after the current main-thread work.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListActivity_.super.showExportDisabledErrorDialog(res);
      }

    }
    , 0);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListActivity_.super.hideProgressDialog();
      }

    }
    , 0);
  }

  @Override
  public void afterExportSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListActivity_.super.afterExportSuccess();
      }

    }
    , 0);
  }

  @Override
  public void exportContactsToZip() {
    // Export runs on the background executor; any throwable goes to the default uncaught handler
    // instead of vanishing inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          ContactListActivity_.super.exportContactsToZip();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ContactListActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ContactListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), ContactListActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ContactListActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is tried first, then the platform fragment, then an Activity context,
      // so the result returns to whoever started it.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so the request code is dropped and a
            // plain start is used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter is bound to the same context, so the caller can chain further steps
      // after the launch.
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores its value under the key constant that injectExtras_ reads, and returns
     * the builder for chaining.
     */
    public ContactListActivity_.IntentBuilder_ eventName(String eventName) {
      return super.extra(EVENT_NAME_EXTRA, eventName);
    }

    public ContactListActivity_.IntentBuilder_ isFromShortcuts(boolean isFromShortcuts) {
      return super.extra(IS_FROM_SHORTCUTS_EXTRA, isFromShortcuts);
    }

    public ContactListActivity_.IntentBuilder_ mPartyId(int mPartyId) {
      return super.extra(M_PARTY_ID_EXTRA, mPartyId);
    }

  }

}
