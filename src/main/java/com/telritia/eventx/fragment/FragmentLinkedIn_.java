/*
 * Extends FragmentLinkedIn so that getProfile runs on a background executor and profileFinished
 * runs on the main thread. Both calls return at once and run the superclass body later on the
 * chosen thread. The class also keeps the content view for id lookups and fires an
 * OnViewChangedNotifier once the view exists. Fragments made by the builder have arguments but no
 * listener, so onCreateView falls back to casting the host activity.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentLinkedIn_
    extends FragmentLinkedIn
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance's notifier is swapped in around init_ and the previous one restored after,
        // so registrations made during init_ go to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view from being held.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentLinkedIn_.FragmentBuilder_ builder() {
        return new FragmentLinkedIn_.FragmentBuilder_();
    }

    @Override
    public void profileFinished(final boolean success) {
        // The superclass body is posted to the main thread with no delay, so when called from
        // getProfile's background thread it runs after that thread returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentLinkedIn_.super.profileFinished(success);
            }
        }, 0);
    }

    @Override
    public void getProfile() {
        // The caller returns at once and the superclass body runs on BackgroundExecutor's threads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FragmentLinkedIn_.super.getProfile();
                } catch (Throwable e) {
                    // getProfile catches every Exception itself, so only Errors reach the default
                    // uncaught handler here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void init_(Bundle savedInstanceState) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentLinkedIn_.FragmentBuilder_, FragmentLinkedIn>
    {


        @Override
        public FragmentLinkedIn build() {
            FragmentLinkedIn_ fragment_ = new FragmentLinkedIn_();
            // Only the builder's arguments are set; mListener stays null until onCreateView
            // resolves it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
