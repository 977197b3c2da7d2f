/*
 * Extends ContactEntryActivity and fills in its dependencies, intent extras, saved state, click
 * handlers and menu actions before the parent's onCreate body runs. onCreate installs this
 * instance's OnViewChangedNotifier while super.onCreate runs, so a setContentView call made there
 * triggers onViewChanged, which binds click handlers to the layout's views. Extras are read from
 * the launching Intent, and read again whenever setIntent replaces it. Four fields go through the
 * saved-state Bundle, and the restore runs after the extras so saved values win. afterSaveSuccess
 * and setNamecardFile route the parent's work onto the UI thread, and the nested IntentBuilder_
 * writes the same extra keys that injectExtras_ reads.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.enums.View.ContactEntry.NamecardRotation;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.SyncWorkerHelper_;
import com.telritia.eventx.model.api.Contact;

import java.io.File;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactEntryActivity_
  extends ContactEntryActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * injectExtras_, onSaveInstanceState and IntentBuilder_ use the same string literals directly,
   * not these constants, so changing a value here alone changes no key that is actually read or
   * written.
   */
  public final static String CONTACT_UUID_EXTRA = "contactUuid";
  public final static String DEFAULT_QR_EXTRA = "defaultQrCode";
  public final static String BOOTH_ID_EXTRA = "boothId";
  public final static String MODE_EXTRA = "mode";
  public final static String START_TIME_EXTRA = "startTime";
  /**
   * Owned by this instance and made the active notifier only for the length of onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps a shared notifier and returns the old one. Putting the old one back
    // after super.onCreate keeps later listener registrations from landing in this activity's
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so helper, db, the extras and the restored fields are already set
    // when the parent's onCreate code reads them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * The listener must be registered first, because the notifier only reaches listeners it already
   * holds. The saved state is restored after the extras so a saved contactUuid overrides the one
   * from the Intent.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    helper = AppHelper_.getInstance_(this);
    db = AppDB_.getInstance_(this);
    syncWorkerHelper = SyncWorkerHelper_.getInstance_(this);
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the layout is inflated lets onViewChanged find the new views; each
    // setContentView variant binds the handlers again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ContactEntryActivity_.IntentBuilder_ intent(Context context) {
    return new ContactEntryActivity_.IntentBuilder_(context);
  }

  public static ContactEntryActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ContactEntryActivity_.IntentBuilder_(fragment);
  }

  public static ContactEntryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ContactEntryActivity_.IntentBuilder_(fragment);
  }

  /**
   * Each block looks up one view id and skips it when the current layout lacks that view, so a
   * layout without the picture icon or the question button binds nothing for it.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    {
      View view = hasViews.internalFindViewById(R.id.imgCapturePictureIcon);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ContactEntryActivity_.this.capturePicture();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.btnCustomQuestion);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ContactEntryActivity_.this.openCustomQuestion();
          }

        }
        );
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The four ids handled here return true to consume the event; any other id falls through to
    // the superclass.
    int itemId_ = item.getItemId();
    if ((itemId_ == R.id.action_destroy)) {
      this.destroy();
      return true;
    } else {
      if ((itemId_ == R.id.action_save)) {
        this.save();
        return true;
      } else {
        if ((itemId_ == android.R.id.home)) {
          this.onBackPressed();
          return true;
        } else {
          if ((itemId_ == R.id.action_followup)) {
            this.followUp();
            return true;
          }
        }
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("boothId")) {
        // Uses getSerializable with a cast, so a key present with a null value yields a null
        // boothId. A missing key leaves the field's current value.
        boothId = ((Integer) extras_.getSerializable("boothId"));
      }
      if (extras_.containsKey("contactUuid")) {
        contactUuid = extras_.getString("contactUuid");
      }
      if (extras_.containsKey("mode")) {
        mode = ((ContactEntryActivity.Mode) extras_.getSerializable("mode"));
      }
      if (extras_.containsKey("startTime")) {
        // startTime is read as a primitive long, so it is never null, unlike boothId and mode.
        startTime = extras_.getLong("startTime");
      }
      if (extras_.containsKey("defaultQrCode")) {
        defaultQr = extras_.getBoolean("defaultQrCode");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading extras on every new Intent overwrites fields for keys it contains. Fields for
    // keys it lacks keep their earlier values.
    injectExtras_();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only these four fields are saved. boothId, mode, startTime and defaultQr are rebuilt from
    // the Intent, which the platform keeps across recreation.
    outState.putString("contactUuid", contactUuid);
    outState.putBoolean("firstRun", firstRun);
    outState.putSerializable("rotation", rotation);
    outState.putBoolean("openTaggingWhenSetNamecard", openTaggingWhenSetNamecard);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    contactUuid = savedInstanceState.getString("contactUuid");
    firstRun = savedInstanceState.getBoolean("firstRun");
    // Yields null when no rotation was saved.
    rotation = ((NamecardRotation) savedInstanceState.getSerializable("rotation"));
    openTaggingWhenSetNamecard = savedInstanceState.getBoolean("openTaggingWhenSetNamecard");
  }

  @Override
  public void afterSaveSuccess(final Contact savedContact) {
    // Passed to UiThreadExecutor with no delay and no main-thread check, unlike setNamecardFile,
    // so the parent's handling is not run inline by this call.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactEntryActivity_.super.afterSaveSuccess(savedContact);
      }

    }
    , 0L);
  }

  @Override
  public void setNamecardFile(final File file) {
    // Already on the main thread: the parent runs inline. From any other thread the call is posted
    // to the UI thread with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setNamecardFile(file);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          ContactEntryActivity_.super.setNamecardFile(file);
        }

      }
      , 0L);
    }
  }

  /**
   * Fluent builder that puts the extras injectExtras_ expects into an Intent aimed at
   * ContactEntryActivity_ and starts it from an Activity, a platform Fragment or a support
   * Fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ContactEntryActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ContactEntryActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's host activity as the context, so the fragment must be attached when
      // the builder is created.
      super(fragment.getActivity(), ContactEntryActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ContactEntryActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference is support fragment, then platform fragment, then Activity context.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // For a non-Activity context, the requestCode is dropped and no result comes back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stored as a Serializable Integer, matching the getSerializable cast in injectExtras_.
     */
    public ContactEntryActivity_.IntentBuilder_ boothId(Integer boothId) {
      return super.extra("boothId", boothId);
    }

    public ContactEntryActivity_.IntentBuilder_ contactUuid(String contactUuid) {
      return super.extra("contactUuid", contactUuid);
    }

    public ContactEntryActivity_.IntentBuilder_ mode(ContactEntryActivity.Mode mode) {
      return super.extra("mode", mode);
    }

    public ContactEntryActivity_.IntentBuilder_ startTime(long startTime) {
      return super.extra("startTime", startTime);
    }

    public ContactEntryActivity_.IntentBuilder_ defaultQr(boolean defaultQr) {
      return super.extra("defaultQrCode", defaultQr);
    }

  }

}
