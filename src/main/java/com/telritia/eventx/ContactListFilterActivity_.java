/*
 * Supplies the runtime wiring behind ContactListFilterActivity's annotations. onCreate swaps in
 * its own view-changed notifier while init_ registers this activity, fetches the AppHelper and
 * AppDB instances and copies the intent extras into boothId and filter, then restores the previous
 * notifier and sets the layout. Each setContentView override fires the notifier, so onViewChanged
 * binds htvTags and calls init only once the layout exists. The options menu is inflated here and
 * action_done is routed to doneClick; updateView is moved onto the main thread when called from
 * elsewhere. IntentBuilder_ builds the launch intent with both extras and starts it for a result
 * from a support fragment, platform fragment or activity.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.greenfrvr.hashtagview.HashtagView;

import java.io.Serializable;
import java.util.HashMap;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactListFilterActivity_
    extends ContactListFilterActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BOOTH_ID_EXTRA = "boothId";
    public final static String FILTER_EXTRA = "filter";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, so the registration in init_ goes to
        // this activity's notifier and the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the beans and extras are in place before any later
        // step reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after injection because setContentView triggers onViewChanged, which calls init,
        // and init reads filter and boothId.
        setContentView(R.layout.activity_contact_list_filter);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type decides T, and a mismatching view fails with
        // ClassCastException when the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = AppHelper_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ContactListFilterActivity_ .IntentBuilder_ intent(Context context) {
        return new ContactListFilterActivity_ .IntentBuilder_(context);
    }

    public static ContactListFilterActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ContactListFilterActivity_ .IntentBuilder_(fragment);
    }

    public static ContactListFilterActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ContactListFilterActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain htvTags, since init uses it immediately after this lookup.
        htvTags = (HashtagView) hasViews.internalFindViewById(R.id.htvTags);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_list_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the done action is handled here; every other item falls through to the superclass.
        if (item.getItemId() == R.id.action_done) {
            doneClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras leave the fields untouched, so boothId and filter stay null.
        if (extras_ != null) {
            if (extras_.containsKey(BOOTH_ID_EXTRA)) {
                boothId = ((Integer) extras_.getSerializable(BOOTH_ID_EXTRA));
            }
            if (extras_.containsKey(FILTER_EXTRA)) {
                filter = ((HashMap<String, Serializable> ) extras_.getSerializable(FILTER_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-injects boothId and filter but does not rerun init, so the tags
        // already shown stay as they were.
        injectExtras_();
    }

    @Override
    public void updateView() {
        // Compares the current thread with the main looper's thread; on the main thread the call
        // runs synchronously, otherwise it is posted with no id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent method from inside the Runnable and
                    // avoids looping back into this override.
                    ContactListFilterActivity_.super.updateView();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactListFilterActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which of these two is set; with the Context constructor
         * both stay null.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ContactListFilterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactListFilterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContactListFilterActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key matches BOOTH_ID_EXTRA, which injectExtras_ reads on the receiving side.
         */
        public ContactListFilterActivity_.IntentBuilder_ boothId(Integer boothId) {
            return super.extra("boothId", boothId);
        }

        /**
         * The key matches FILTER_EXTRA, so the map comes back out of getSerializable in
         * injectExtras_.
         */
        public ContactListFilterActivity_.IntentBuilder_ filter(HashMap<String, Serializable> filter) {
            return super.extra("filter", filter);
        }

    }

}
