/*
 * Subclass through which AndroidAnnotations carries out CustomQuestionListActivity's annotations.
 * It injects the helper and db beans, reads the partyId and contactUuid extras, binds the list and
 * the alert view, then calls initView. The extras are read again whenever setIntent is called.
 * IntentBuilder_ offers typed setters that write the extras under the same keys this class reads.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomQuestionListActivity_ extends CustomQuestionListActivity
    implements HasViews, OnViewChangedListener
{

    public static final String PARTY_ID_EXTRA = "partyId";
    public static final String CONTACT_UUID_EXTRA = "contactUuid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as on the other screens: listeners registered during init_ and
        // super.onCreate attach to this activity, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_custom_question_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Extras are injected before super.onCreate and before setContentView, so partyId is set by
     * the time initView queries the database.
     */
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

    public static CustomQuestionListActivity_ .IntentBuilder_ intent(Context context) {
        return new CustomQuestionListActivity_ .IntentBuilder_(context);
    }

    public static CustomQuestionListActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CustomQuestionListActivity_ .IntentBuilder_(fragment);
    }

    public static CustomQuestionListActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CustomQuestionListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstQuestions = ((ListView) hasViews.internalFindViewById(R.id.lstQuestions));
        requiredAlert = hasViews.internalFindViewById(R.id.requiredAlert);
        // initView runs only after both fields are bound, since setQuestionList sets the adapter
        // on lstQuestions.
        initView();
    }

    /**
     * A missing bundle or a missing key leaves the field unchanged. partyId is read as a
     * Serializable and cast to Integer, which matches what the partyId builder setter stores.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PARTY_ID_EXTRA)) {
                partyId = ((Integer) extras_.getSerializable(PARTY_ID_EXTRA));
            }
            if (extras_.containsKey(CONTACT_UUID_EXTRA)) {
                contactUuid = extras_.getString(CONTACT_UUID_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras when the intent is replaced. initView does not run again, so the list
     * keeps the questions it already loaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder for starting this screen with its two extras, from a Context, a platform Fragment or
     * a support Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomQuestionListActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomQuestionListActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomQuestionListActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CustomQuestionListActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Same dispatch order as the other builders: support fragment, then platform fragment,
         * then Activity context. A plain Context starts the screen without a result.
         */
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
         * Writes under PARTY_ID_EXTRA as an Integer, which injectExtras_ reads back with
         * getSerializable.
         */
        public CustomQuestionListActivity_.IntentBuilder_ partyId(Integer partyId) {
            return super.extra(PARTY_ID_EXTRA, partyId);
        }

        /**
         * Stored as a String under CONTACT_UUID_EXTRA, which injectExtras_ reads with getString
         * and the list passes on to the adapter and the step screen.
         */
        public CustomQuestionListActivity_.IntentBuilder_ contactUuid(String contactUuid) {
            return super.extra(CONTACT_UUID_EXTRA, contactUuid);
        }

    }

}
