/*
 * Extends ContactErrorShowActivity and fills in its beans, extras, click handlers and home action
 * before the parent's onCreate. init_ runs with this instance's notifier active and calls initView
 * itself, so the layout that initView sets triggers onViewChanged right away and binds the delete
 * and manage buttons. Unlike the entry screen, there is no saved-state handling, so the fields
 * come only from the Intent and the bean lookups. The nested IntentBuilder_ writes the three extra
 * keys that injectExtras_ reads back.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.SyncWorkerHelper_;
import com.telritia.eventx.model.ContactDetailError;
import com.telritia.eventx.model.ContactDetailError_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactErrorShowActivity_
  extends ContactErrorShowActivity
  implements HasViews, OnViewChangedListener
{

  public final static String ERROR_TYPE_EXTRA = "errorType";
  public final static String BOOTH_ID_EXTRA = "boothId";
  public final static String CONTACT_UUID_EXTRA = "contactUuid";
  /**
   * Active only during onCreate; it carries the setContentView made inside initView to
   * onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous shared notifier is kept and put back after super.onCreate so other components
    // don't register into this one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * The order matters. The listener is registered first, then the beans including mError are
   * assigned, then the extras are read. initView runs last because it uses all of them. If
   * initView ran before injectExtras_, it would see a null boothId, contactUuid and errorType.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    helper = AppHelper_.getInstance_(this);
    syncWorkerHelper = SyncWorkerHelper_.getInstance_(this);
    db = AppDB_.getInstance_(this);
    mError = ContactDetailError_.getInstance_(this);
    injectExtras_();
    // initView calls DataBindingUtil.setContentView, which goes through setContentView below, so
    // the click handlers are bound inside this call and before super.onCreate.
    initView();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after inflation so onViewChanged can find the buttons. Each setContentView overload
    // does the same.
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

  public static ContactErrorShowActivity_.IntentBuilder_ intent(Context context) {
    return new ContactErrorShowActivity_.IntentBuilder_(context);
  }

  public static ContactErrorShowActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ContactErrorShowActivity_.IntentBuilder_(fragment);
  }

  public static ContactErrorShowActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ContactErrorShowActivity_.IntentBuilder_(fragment);
  }

  /**
   * Connects the delete and manage buttons to the parent's handlers; a layout missing either id
   * skips that binding.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    {
      View view = hasViews.internalFindViewById(R.id.delete_contact);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ContactErrorShowActivity_.this.confirmDeleteContact();
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.manage_contact_details);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ContactErrorShowActivity_.this.manageContact();
          }

        }
        );
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId_ = item.getItemId();
    // Only the home/up item is handled here; every other item goes to the superclass.
    if ((itemId_ == android.R.id.home)) {
      this.onHomeClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("boothId")) {
        // A present key holding null gives a null boothId, which initView then passes to the sync
        // worker.
        boothId = ((Integer) extras_.getSerializable("boothId"));
      }
      if (extras_.containsKey("contactUuid")) {
        contactUuid = extras_.getString("contactUuid");
      }
      if (extras_.containsKey("errorType")) {
        errorType = ((ContactDetailError.ErrorType) extras_.getSerializable("errorType"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // New extras replace the fields, but initView is not run again, so the loaded contact, the
    // worker and the shown error stay as they were.
    injectExtras_();
  }

  /**
   * Fluent builder that puts boothId, contactUuid and errorType into an Intent for
   * ContactErrorShowActivity_ and starts it from a context, a platform fragment or a support
   * fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ContactErrorShowActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ContactErrorShowActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Takes the host activity as the context, so the fragment must be attached at this point.
      super(fragment.getActivity(), ContactErrorShowActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ContactErrorShowActivity_.class);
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
            // A non-Activity context starts the screen without a request code, so no result is
            // delivered.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public ContactErrorShowActivity_.IntentBuilder_ boothId(Integer boothId) {
      return super.extra("boothId", boothId);
    }

    public ContactErrorShowActivity_.IntentBuilder_ contactUuid(String contactUuid) {
      return super.extra("contactUuid", contactUuid);
    }

    /**
     * The enum is stored as a Serializable, which matches the cast in injectExtras_.
     */
    public ContactErrorShowActivity_.IntentBuilder_ errorType(ContactDetailError.ErrorType errorType) {
      return super.extra("errorType", errorType);
    }

  }

}
