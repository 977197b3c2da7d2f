/*
 * Concrete activity behind ContactTagActivity, wired by AndroidAnnotations. Before the parent's
 * onCreate, it binds the database and helper beans, the REST client and the "tags" and "partyId"
 * extras. The setContentView after onCreate then fires onViewChanged, which binds the views and
 * calls init. It also inflates the options menu, routes the done item, moves updateView onto the
 * main thread, and offers IntentBuilder_ to start the screen with those extras.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ContactTagClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.greenfrvr.hashtagview.HashtagView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactTagActivity_
        extends ContactTagActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match the names used by the parent's extras and by tagPrefixesEdit.
     */
    public static final String PARTY_ID_EXTRA = "partyId";
    public static final String TAGS_EXTRA = "tags";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this screen's notifier while init_ runs so the view-change listener is
        // registered here, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so init runs only after every view field is
        // bound.
        setContentView(R.layout.activity_contact_tag);
    }

    @Override
    public
    <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Extras are injected here, before the parent's onCreate and init, so partyId and tags are
     * ready when loading starts.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        db = AppDB_.getInstance_(this);
        helper = AppHelper_.getInstance_(this);
        injectExtras_();
        contactTagApi = new ContactTagClient_(this);
    }

    /**
     * Each setContentView variant notifies listeners, so views are rebound whenever the content
     * changes.
     */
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

    public static ContactTagActivity_.IntentBuilder_ intent(Context context) {
        return new ContactTagActivity_.IntentBuilder_(context);
    }

    public static ContactTagActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContactTagActivity_.IntentBuilder_(fragment);
    }

    public static ContactTagActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ContactTagActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id and cast; init is called last because it uses them.
        htvTagsSelected = ((HashtagView) hasViews.internalFindViewById(R.id.htvTagsSelected));
        htvTagsSuggested = ((HashtagView) hasViews.internalFindViewById(R.id.htvTagsSuggested));
        etNewTag = ((EditText) hasViews.internalFindViewById(R.id.etNewTag));
        tagViewWrapper = ((LinearLayout) hasViews.internalFindViewById(R.id.tagViewWrapper));
        newTagWrapper = hasViews.internalFindViewById(R.id.newTagWrapper);
        btnHotTag = ((Button) hasViews.internalFindViewById(R.id.btnHotTag));
        btnWarmTag = ((Button) hasViews.internalFindViewById(R.id.btnWarmTag));
        btnColdTag = ((Button) hasViews.internalFindViewById(R.id.btnColdTag));
        viewTemperatureTagsContainer = hasViews.internalFindViewById(R.id.viewTemperatureTagsContainer);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_tag, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                doneClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys that are missing leave the fields untouched; partyId is read as a Serializable Integer.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TAGS_EXTRA)) {
                tags = ((ArrayList<String> ) extras_.getStringArrayList(TAGS_EXTRA));
            }
            if (extras_.containsKey(PARTY_ID_EXTRA)) {
                partyId = ((Integer) extras_.getSerializable(PARTY_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void updateView() {
        // Runs directly on the main thread; otherwise it posts the parent's updateView to the UI
        // thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ContactTagActivity_.super.updateView();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ContactTagActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactTagActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ContactTagActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContactTagActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            }  else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Typed setters for the two extras the screen reads; they return the builder for chaining.
         */
        public ContactTagActivity_.IntentBuilder_ tags(ArrayList<String> tags) {
            return super.extra("tags", tags);
        }

        public ContactTagActivity_.IntentBuilder_ partyId(Integer partyId) {
            return super.extra("partyId", partyId);
        }

    }

}
