/*
 * Subclass that injects the helper and API client fields before the parent's onCreate and notifies
 * view listeners after each setContentView. It also makes checkPermissions, notifyResult,
 * errorHandle and onCodeScan post to the main thread with zero delay, so even on the main thread
 * the call returns before the parent's body runs. IntentBuilder_ launches it without extras and
 * sends any result back to the fragment or activity that started it.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.PostScanResponse;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactListDrawerScanGameActivity_
  extends ContactListDrawerScanGameActivity
  implements HasViews
{

  /**
   * Collects the view listeners registered during onCreate and fires them when content is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved here and restored after the parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Fields are set first so that helper is ready when the parent's onCreate leads to
    // checkPermissions.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    mHelper = AppHelper_.getInstance_(this);
    api = ApiClient_.getInstance_(this);
    helper = AppHelper_.getInstance_(this);
    mApiClient = ApiClient_.getInstance_(this);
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

  public static ContactListDrawerScanGameActivity_.IntentBuilder_ intent(Context context) {
    return new ContactListDrawerScanGameActivity_.IntentBuilder_(context);
  }

  public static ContactListDrawerScanGameActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ContactListDrawerScanGameActivity_.IntentBuilder_(fragment);
  }

  public static ContactListDrawerScanGameActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ContactListDrawerScanGameActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void checkPermissions() {
    // Because it is posted, the permission check requested at the end of onCreate runs only after
    // onCreate has returned.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListDrawerScanGameActivity_.super.checkPermissions();
      }

    }
    , 0);
  }

  @Override
  public void notifyResult(final String data, final PostScanResponse result) {
    // The parameters are final so that the posted Runnable can capture them; this lets
    // ErrorHandler call the method from any thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListDrawerScanGameActivity_.super.notifyResult(data, result);
      }

    }
    , 0);
  }

  @Override
  public void errorHandle() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListDrawerScanGameActivity_.super.errorHandle();
      }

    }
    , 0);
  }

  /**
   * The scan is handled on the main thread.
   */
  @Override
  public void onCodeScan(final String data) {
    // Posting lets the scanner callback finish pausing and show the progress bar before the
    // parent's handler runs.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ContactListDrawerScanGameActivity_.super.onCodeScan(data);
      }

    }
    , 0);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ContactListDrawerScanGameActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ContactListDrawerScanGameActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment must be attached, since its activity becomes the context.
      super(fragment.getActivity(), ContactListDrawerScanGameActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ContactListDrawerScanGameActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // With a non-Activity context no result can come back, so a plain start is used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The starter is tied to the same context used for the launch.
      return new PostActivityStarter(context);
    }

  }

}
