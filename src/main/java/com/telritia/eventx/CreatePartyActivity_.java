/*
 * Subclass through which AndroidAnnotations carries out the annotations declared on
 * CreatePartyActivity. It injects the beans, binds the views, wires the click handlers and the
 * home menu item, and reroutes the @UiThread and @Background methods onto executors. In onCreate,
 * a private notifier is installed while the beans are set up, and the following setContentView
 * fires onViewChanged, which binds the views and calls init last. IntentBuilder_ starts this
 * activity from a Context, a platform Fragment or a support Fragment.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.api.response.PartyResponse;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreatePartyActivity_ extends CreatePartyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. notifyViewChanged calls back each listener registered on it, which
     * here is this activity itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate, so listeners registered
        // during that window attach to this activity's notifier. The previous notifier is put back
        // afterwards so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate. The overridden setContentView then notifies, which
        // reaches onViewChanged and so init, so init always sees bound views.
        setContentView(R.layout.activity_create_party);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so the helper, api and db beans are already in place when the
     * view-bound code and click handlers first use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = AppHelper_.getInstance_(this);
        api = ApiClient_.getInstance_(this);
        db = AppDB_.getInstance_(this);
    }

    /**
     * Each setContentView overload notifies the listeners, so the views get bound whichever form
     * of content setting is used.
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
     * Entry points returning an intent builder. The fragment forms let the result of
     * startForResult go back to that fragment.
     */
    public static CreatePartyActivity_.IntentBuilder_ intent(Context context) {
        return new CreatePartyActivity_.IntentBuilder_(context);
    }

    public static CreatePartyActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreatePartyActivity_.IntentBuilder_(fragment);
    }

    public static CreatePartyActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CreatePartyActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editPartyName = ((EditText) hasViews.internalFindViewById(R.id.editPartyName));
        editVenue = ((EditText) hasViews.internalFindViewById(R.id.editVenue));
        editStartDate = ((TextView) hasViews.internalFindViewById(R.id.editStartDate));
        editStartTime = ((TextView) hasViews.internalFindViewById(R.id.editStartTime));
        editEndDate = ((TextView) hasViews.internalFindViewById(R.id.editEndDate));
        editEndTime = ((TextView) hasViews.internalFindViewById(R.id.editEndTime));
        errorPartyName = ((TextView) hasViews.internalFindViewById(R.id.errorPartyName));
        errorVenue = ((TextView) hasViews.internalFindViewById(R.id.errorVenue));
        errorStartDate = ((TextView) hasViews.internalFindViewById(R.id.errorStartDate));
        btnCreateEvent = ((Button) hasViews.internalFindViewById(R.id.btnCreateEvent));
        {
            // The two date fields share dateDidClick and the two time fields share timeDidClick,
            // and each handler tells start from end by the clicked view's id.
            View view = hasViews.internalFindViewById(R.id.editStartDate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreatePartyActivity_.this.dateDidClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.editEndDate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreatePartyActivity_.this.dateDidClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.editStartTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreatePartyActivity_.this.timeDidClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.editEndTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreatePartyActivity_.this.timeDidClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnCreateEvent);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CreatePartyActivity_.this.create();
                    }

                }
                );
            }
        }
        // Called last so that initView, and the date setters it calls, run with every view already
        // bound.
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item runs back, which calls onBackPressed. Any other item falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the superclass body to the UI-thread executor with no delay, so createParty can call
     * this directly from its background thread.
     */
    @Override
    public void afterCreateParty(final PartyResponse partyResponse) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreatePartyActivity_.super.afterCreateParty(partyResponse);
            }

        }, 0L);

    }

    /**
     * Dialog work is routed through the UI-thread executor, so the progress dialog and the button
     * state are changed on the UI thread wherever the call starts.
     */
    @Override
    public void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreatePartyActivity_.super.showProgressDialog();
            }

        }, 0L);

    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreatePartyActivity_.super.hideProgressDialog();
            }

        }, 0L);

    }

    /**
     * Called from the background catch in createParty, so this posting is what lets it update the
     * binding and the dialog safely.
     */
    @Override
    public void showNetworkError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreatePartyActivity_.super.showNetworkError();
            }

        }, 0L);

    }

    /**
     * Runs the superclass body as a background task. Anything super.createParty does not catch
     * itself is passed to the thread's default uncaught-exception handler instead of being lost
     * inside the executor.
     */
    @Override
    public void createParty() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CreatePartyActivity_.super.createParty();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Holds at most one fragment, whichever constructor was used. startForResult prefers the
     * support fragment, then the platform fragment, then an Activity context. A Context that is
     * not an Activity falls back to a plain startActivity, so the requestCode is ignored and no
     * result comes back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreatePartyActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreatePartyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent, and the
            // fragment is kept so the result is delivered to the fragment.
            super(fragment.getActivity(), CreatePartyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreatePartyActivity_.class);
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

    }

}
