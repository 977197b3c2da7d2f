/*
 * Wires ContactFollowUpActivity at run time. onCreate injects the helper singletons and the intent
 * extras, runs the parent's onCreate, then sets the layout. Setting the layout triggers
 * onViewChanged, which binds the views, attaches click listeners and calls init. Methods marked
 * for the UI thread are posted through UiThreadExecutor, and sendFollowUpEmail runs on
 * BackgroundExecutor. The options menu is inflated and dispatched here, and IntentBuilder_ builds
 * the launching intent with the three id extras.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.FollowUpHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class ContactFollowUpActivity_
    extends ContactFollowUpActivity
    implements HasViews, OnViewChangedListener
{

    public final static String BOOTH_ID_EXTRA = "boothId";
    public final static String CONTACT_ID_EXTRA = "contactId";
    public final static String ALERT_ID_EXTRA = "alertId";
    /**
     * Receives the listener that init_ registers, so setContentView can notify this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one so registration in init_ lands
        // here, then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Beans and extras must be set before the layout, because onViewChanged calls init, which
        // reads the ids and the database.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, so views are bound and init runs during
        // onCreate.
        setContentView(R.layout.activity_contact_follow_up);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = AppHelper_.getInstance_(this);
        followUpHelper = FollowUpHelper_.getInstance_(this);
        db = AppDB_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each setContentView variant notifies listeners after the layout is installed, so the view
     * fields are bound again.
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

    /**
     * Builds the launch intent from a context, a platform fragment or a support fragment.
     */
    public static ContactFollowUpActivity_ .IntentBuilder_ intent(Context context) {
        return new ContactFollowUpActivity_ .IntentBuilder_(context);
    }

    public static ContactFollowUpActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContactFollowUpActivity_ .IntentBuilder_(fragment);
    }

    public static ContactFollowUpActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ContactFollowUpActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Binds every view field, attaches each click listener only when its view exists in the
     * layout, and calls init last so all views are set when it runs.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTo = hasViews.internalFindViewById(R.id.tvTo);
        editSenderName = hasViews.internalFindViewById(R.id.editSenderName);
        editReplyTo = hasViews.internalFindViewById(R.id.editReplyTo);
        editSubject = hasViews.internalFindViewById(R.id.editSubject);
        editMessage = hasViews.internalFindViewById(R.id.editMessage);
        tvMessage = hasViews.internalFindViewById(R.id.tvMessage);
        imgNamecard = hasViews.internalFindViewById(R.id.imgNamecard);
        layoutNote = hasViews.internalFindViewById(R.id.layoutNote);
        tvNote = hasViews.internalFindViewById(R.id.tvNote);
        btnTemplate1 = hasViews.internalFindViewById(R.id.btnTemplate1);
        btnTemplate2 = hasViews.internalFindViewById(R.id.btnTemplate2);
        btnTemplate3 = hasViews.internalFindViewById(R.id.btnTemplate3);
        btnMessageEditToggle = hasViews.internalFindViewById(R.id.btnMessageEditToggle);
        // Looked up in the layout; if absent, no listener is attached.
        View view_action_send = hasViews.internalFindViewById(R.id.action_send);
        View view_action_save = hasViews.internalFindViewById(R.id.action_save);
        if (btnTemplate1!= null) {
            btnTemplate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.btnTemplatePressed(view);
                }
            });
        }
        if (btnTemplate2!= null) {
            btnTemplate2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.btnTemplatePressed(view);
                }
            });
        }
        if (btnTemplate3!= null) {
            btnTemplate3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.btnTemplatePressed(view);
                }
            });
        }
        if (view_action_send!= null) {
            view_action_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.send();
                }
            });
        }
        if (view_action_save!= null) {
            view_action_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.save();
                }
            });
        }
        if (btnMessageEditToggle!= null) {
            btnMessageEditToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactFollowUpActivity_.this.toggleEditMessage();
                }
            });
        }
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu before the parent's onCreateOptionsMenu runs, so the parent can find
        // the CC item.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_contact_follow_up, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items to stop further dispatch; other ids get the
        // default handling.
        switch (item.getItemId()) {
            case R.id.action_cc:
                {
                    setCc();
                    return true;
                }
            case android.R.id.home:
                {
                    back();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only keys present in the bundle overwrite fields; a missing key or bundle leaves the id
     * null, and fetchFromLocal then skips loading. Values are read as Serializable and cast to
     * Integer, so another type fails with ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BOOTH_ID_EXTRA)) {
                boothId = ((Integer) extras_.getSerializable(BOOTH_ID_EXTRA));
            }
            if (extras_.containsKey(CONTACT_ID_EXTRA)) {
                contactId = ((Integer) extras_.getSerializable(CONTACT_ID_EXTRA));
            }
            if (extras_.containsKey(ALERT_ID_EXTRA)) {
                alertId = ((Integer) extras_.getSerializable(ALERT_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the ids again when the activity gets a new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posts the parent's body to the main thread with no delay, since it touches views and may
     * finish the activity.
     */
    @Override
    public void assignContactFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContactFollowUpActivity_.super.assignContactFields();
            }
        }, 0);
    }

    @Override
    public void assignAlert() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContactFollowUpActivity_.super.assignAlert();
            }
        }, 0);
    }

    /**
     * Called from the background send, so the toast, dialog dismissal and finish have to go
     * through the main thread.
     */
    @Override
    public void afterSendAlertSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContactFollowUpActivity_.super.afterSendAlertSuccess();
            }
        }, 0);
    }

    /**
     * Also called from the background thread when sending fails, so it is posted as well.
     */
    @Override
    public void hideFollowUpProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ContactFollowUpActivity_.super.hideFollowUpProgressDialog();
            }
        }, 0);
    }

    /**
     * Runs the parent's body on a background executor. The parent already catches Exception, so
     * only what escapes that reaches the default uncaught exception handler here.
     */
    @Override
    public void sendFollowUpEmail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ContactFollowUpActivity_.super.sendFollowUpEmail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder for the launching intent; the fragment that is set decides which component
     * starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactFollowUpActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContactFollowUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContactFollowUpActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ContactFollowUpActivity_.class);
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter puts its id under the key that injectExtras_ reads back.
         */
        public ContactFollowUpActivity_ .IntentBuilder_ boothId(Integer boothId) {
            return super.extra("boothId", boothId);
        }

        public ContactFollowUpActivity_ .IntentBuilder_ contactId(Integer contactId) {
            return super.extra("contactId", contactId);
        }

        public ContactFollowUpActivity_ .IntentBuilder_ alertId(Integer alertId) {
            return super.extra("alertId", alertId);
        }

    }

}
