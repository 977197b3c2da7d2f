/*
 * Subclass of FragmentEventContacts that keeps the inflated content view for view lookups and
 * moves several superclass calls onto other threads. Four dialog and progress methods are posted
 * to the UI thread, and exportContactsToZip runs on a background executor. A view-change notifier
 * is swapped in during onCreate and fired from onViewCreated, so listeners registered while
 * creating are told once the view exists. FragmentBuilder_ creates instances carrying the
 * builder's arguments.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.api.response.ContactGetResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentEventContacts_ extends FragmentEventContacts
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FragmentEventContacts_() {
    }

    @SuppressWarnings({
        "unchecked",
        "deprecation"
    })
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes listeners registered during init_ and super.onCreate attach to this
        // instance's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
        // in between.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops lookups from reaching a destroyed view hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the view, so notified listeners can find views by
        // id.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentEventContacts_.FragmentBuilder_ builder() {
        return new FragmentEventContacts_.FragmentBuilder_();
    }

    @Override
    public void hideProgressDialog() {
        // Hands the superclass call to the UI thread with zero delay, so callers on any thread can
        // use it.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentEventContacts_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void afterExportSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentEventContacts_.super.afterExportSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showExportDisabledErrorDialog(final ContactGetResponse error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentEventContacts_.super.showExportDisabledErrorDialog(error);
            }

        }
        , 0);
    }

    @Override
    public void showCallPhonePermissionDeniedDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                FragmentEventContacts_.super.showCallPhonePermissionDeniedDialog();
            }

        }
        , 0);
    }

    @Override
    public void exportContactsToZip() {
        // The superclass export runs on a background executor. Any throwable goes to the default
        // uncaught-exception handler instead of being lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0,"") {


            public void execute() {
                try {
                    FragmentEventContacts_.super.exportContactsToZip();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentEventContacts_.FragmentBuilder_, FragmentEventContacts>
    {


        @Override
        public FragmentEventContacts build() {
            FragmentEventContacts_ fragment_ = new FragmentEventContacts_();
            // args is the bundle the builder has gathered; it becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
