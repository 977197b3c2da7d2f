/*
 * Sets up the batch follow-up email screen. Before super.onCreate it fills in the helper,
 * follow-up, storage and API fields and reads the contactIds and boothId extras. Setting the
 * layout fires onViewChanged, which binds the views, attaches click listeners and then calls the
 * base init(). The options menu maps its items to base methods. Several base methods are rerouted
 * so they always run posted to the UI thread, and sendFollowUpEmail runs on a background thread.
 * IntentBuilder_ starts the screen and writes the same two extras that injectExtras_ reads.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.FollowUpHelper_;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactBatchFollowUpActivity_
    extends ContactBatchFollowUpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_, which reads the extras, and by
     * IntentBuilder_.contactIds and boothId, which write them.
     */
    public final static String CONTACT_IDS_EXTRA = "contactIds";
    public final static String BOOTH_ID_EXTRA = "boothId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and extras are already set when
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; onViewChanged, and so init(), runs only then.
        setContentView(R.layout.activity_contact_batch_follow_up);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = AppHelper_.getInstance_(this);
        followUpHelper = FollowUpHelper_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        // Extras are read last in init_, after the helpers are assigned.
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

    public static ContactBatchFollowUpActivity_.IntentBuilder_ intent(Context context) {
        return new ContactBatchFollowUpActivity_.IntentBuilder_(context);
    }

    public static ContactBatchFollowUpActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContactBatchFollowUpActivity_.IntentBuilder_(fragment);
    }

    public static ContactBatchFollowUpActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ContactBatchFollowUpActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        leftNav = ((ImageButton) hasViews.internalFindViewById(R.id.leftNav));
        rightNav = ((ImageButton) hasViews.internalFindViewById(R.id.rightNav));
        tvTo = ((TextView) hasViews.internalFindViewById(R.id.tvTo));
        editSenderName = ((EditText) hasViews.internalFindViewById(R.id.editSenderName));
        editReplyTo = ((EditText) hasViews.internalFindViewById(R.id.editReplyTo));
        editSubject = ((EditText) hasViews.internalFindViewById(R.id.editSubject));
        editMessage = ((EditText) hasViews.internalFindViewById(R.id.editMessage));
        tvNote = ((TextView) hasViews.internalFindViewById(R.id.tvNote));
        // No cast is written here; the target type comes from the layoutNote field through the
        // generic return type.
        layoutNote = hasViews.internalFindViewById(R.id.layoutNote);
        tvPagerIndicator = ((TextView) hasViews.internalFindViewById(R.id.tvPagerIndicator));
        tvMessage = ((TextView) hasViews.internalFindViewById(R.id.tvMessage));
        btnTemplate1 = ((Button) hasViews.internalFindViewById(R.id.btnTemplate1));
        btnTemplate2 = ((Button) hasViews.internalFindViewById(R.id.btnTemplate2));
        btnTemplate3 = ((Button) hasViews.internalFindViewById(R.id.btnTemplate3));
        viewAttachmentContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.viewAttachmentContainer));
        enlargeNamecard = ((ImageButton) hasViews.internalFindViewById(R.id.enlargeNamecard));
        footer = ((RelativeLayout) hasViews.internalFindViewById(R.id.footer));
        labelAttachment = ((TextView) hasViews.internalFindViewById(R.id.labelAttachment));
        tvRecipient = ((TextView) hasViews.internalFindViewById(R.id.tvRecipient));
        sendAll = ((Button) hasViews.internalFindViewById(R.id.sendAll));
        // Each listener is attached only if its view exists in the layout, so a layout without a
        // button leaves that action unreachable.
        if (leftNav!= null) {
            leftNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goPrevNamecard(view);
                }
            });
        }
        if (rightNav!= null) {
            rightNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goNextNamecard(view);
                }
            });
        }
        if (sendAll!= null) {
            sendAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendAll();
                }
            });
        }
        // All three template buttons share btnTemplatePressed and pass the clicked view, which is
        // what tells the three apart.
        if (btnTemplate1!= null) {
            btnTemplate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnTemplatePressed(view);
                }
            });
        }
        if (btnTemplate2!= null) {
            btnTemplate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnTemplatePressed(view);
                }
            });
        }
        if (btnTemplate3!= null) {
            btnTemplate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnTemplatePressed(view);
                }
            });
        }
        // init() runs after every view field and listener is in place.
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_batch_follow_up, menu);
        // These menu items stay null until the options menu is created; base code that uses them
        // must allow for that.
        actionSaveTemplate = menu.findItem(R.id.action_save);
        actionEditBatch = menu.findItem(R.id.action_edit_batch);
        actionDoneBatch = menu.findItem(R.id.action_done_batch);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matched id is handled and returns true; any id not listed falls through to the base
        // class.
        int itemId = item.getItemId();
        if (itemId == R.id.action_cc) {
            setCc();
            return true;
        }
        if (itemId == R.id.action_save) {
            menuSaveTemplate();
            return true;
        }
        if (itemId == R.id.action_edit_batch) {
            editBatch();
            return true;
        }
        if (itemId == R.id.action_done_batch) {
            saveBatch();
            return true;
        }
        // android.R.id.home is the action bar's home/up button, routed to back().
        if (itemId == android.R.id.home) {
            back();
            return true;
        }
        if (itemId == R.id.action_add_attachment) {
            selectAttachment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras at all, contactIds and boothId keep their current values.
        if (extras_!= null) {
            // A missing key leaves that field unchanged rather than clearing it.
            if (extras_.containsKey(CONTACT_IDS_EXTRA)) {
                contactIds = extras_.getIntegerArrayList(CONTACT_IDS_EXTRA);
            }
            if (extras_.containsKey(BOOTH_ID_EXTRA)) {
                // boothId is read back through getSerializable and cast to Integer, matching how
                // IntentBuilder_.boothId writes it.
                boothId = ((Integer) extras_.getSerializable(BOOTH_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent reads the extras again; keys the new intent lacks keep their old
        // values.
        injectExtras_();
    }

    @Override
     public void hideFollowUpProgressDialog() {
        // This is always posted to the UI thread, even when already on it, so the base method runs
        // after the current call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContactBatchFollowUpActivity_.super.hideFollowUpProgressDialog();
            }
        }, 0);
    }

    @Override
     public void updatePagerIndicator(final int current) {
        // current is final so the posted task can capture it; the base method receives the same
        // value later on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContactBatchFollowUpActivity_.super.updatePagerIndicator(current);
            }
        }, 0);
    }

    @Override
     public void updateAlertDraft(final int index) {
        // index is captured as for updatePagerIndicator and passed to the base method once the
        // posted task runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContactBatchFollowUpActivity_.super.updateAlertDraft(index);
            }
        }, 0);
    }

    @Override
     public void setPagerNavVisibility(final int current) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContactBatchFollowUpActivity_.super.setPagerNavVisibility(current);
            }
        }, 0);
    }

    @Override
     public void afterSendAlertSuccess() {
        // Posted like the other UI methods, so a background caller such as sendFollowUpEmail can
        // call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContactBatchFollowUpActivity_.super.afterSendAlertSuccess();
            }
        }, 0);
    }

    @Override
     public void sendFollowUpEmail() {
        // The base method runs on the background executor with an empty id, zero delay and an
        // empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ContactBatchFollowUpActivity_.super.sendFollowUpEmail();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler with the
                    // current thread, instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactBatchFollowUpActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactBatchFollowUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactBatchFollowUpActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContactBatchFollowUpActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch source priority matches the other builders: support fragment, platform
            // fragment, Activity context, then a plain Context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is ignored
                        // and the screen is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the builder was created with.
            return new PostActivityStarter(context);
        }

        public ContactBatchFollowUpActivity_.IntentBuilder_ contactIds(ArrayList<Integer> contactIds) {
            // Stored under CONTACT_IDS_EXTRA; injectExtras_ reads it back with
            // getIntegerArrayList.
            return super.extra(CONTACT_IDS_EXTRA, contactIds);
        }

        public ContactBatchFollowUpActivity_.IntentBuilder_ boothId(Integer boothId) {
            // Stored under BOOTH_ID_EXTRA and read back in injectExtras_ through getSerializable.
            return super.extra(BOOTH_ID_EXTRA, boothId);
        }

    }

}
