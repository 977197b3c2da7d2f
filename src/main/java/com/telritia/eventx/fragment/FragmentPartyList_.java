/*
 * Wraps FragmentPartyList with dependency setup and threading. onCreate fills the three helper
 * fields, onViewCreated finds the floating-menu action views and attaches click listeners, and the
 * UI-thread and background methods are overridden to post the parent's body to the main thread or
 * to a background executor. contentView_ holds the root view from onCreateView until
 * onDestroyView, so view lookups return null outside that window.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.R;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.ChatHelper_;
import com.telritia.eventx.helper.FloatingActionMenuHelper_;
import com.telritia.eventx.model.api.Party;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentPartyList_ extends FragmentPartyList
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier, so the registration in init_ goes to it, and restores
        // the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Assigns the helpers and registers the view listener before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which onViewChanged treats as "not present".
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root view so internalFindViewById can search it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference so a destroyed view is not searched or held.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        famHelper = FloatingActionMenuHelper_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
        chatHelper = ChatHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and triggers onViewChanged below, which wires the
        // floating-menu clicks.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentPartyList_.FragmentBuilder_ builder() {
        return new FragmentPartyList_.FragmentBuilder_();
    }

    /**
     * Each listener is attached only when the view with that id exists in the layout.
     */
    public void onViewChanged(HasViews hasViews) {
        View view_actionActivateEvent = hasViews.internalFindViewById(R.id.actionActivateEvent);
        View view_actionCreateEvent = hasViews.internalFindViewById(R.id.actionCreateEvent);
        View view_actionRedeemTicket = hasViews.internalFindViewById(R.id.actionRedeemTicket);
        if (view_actionActivateEvent!= null) {
            view_actionActivateEvent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentPartyList_.this.activateEventByQrCode();
                }

            });
        }
        if (view_actionCreateEvent!= null) {
            view_actionCreateEvent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentPartyList_.this.createEvent();
                }

            });
        }
        if (view_actionRedeemTicket!= null) {
            view_actionRedeemTicket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FragmentPartyList_.this.redeemTicket();
                }

            });
        }
    }

    @Override
    void afterSyncUserInfo() {
        {
            Runnable runnable = new Runnable() {


                @Override
                public void run() {
                    FragmentPartyList_.super.afterSyncUserInfo();
                }

            };
            // Posts the parent's body to the main thread with zero delay, because it touches the
            // user store and the chat connection from a UI callback.
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void replaceParties(final boolean noResultFetchProgress, final List<Party> partyList) {
        {
            Runnable runnable = new Runnable() {


                @Override
                public void run() {
                    // Runs on the main thread, so the shared parties list and the adapter are
                    // changed there.
                    FragmentPartyList_.super.replaceParties(noResultFetchProgress, partyList);
                }

            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void updateView(final boolean noResultFetchProgress) {
        {
            Runnable runnable = new Runnable() {


                @Override
                public void run() {
                    // Runs on the main thread, because it changes view visibility and notifies the
                    // adapter.
                    FragmentPartyList_.super.updateView(noResultFetchProgress);
                }

            };
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void syncUserInfoBackground() {
        // Runs the parent's network sync on the background executor, off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FragmentPartyList_.super.syncUserInfoBackground();
                } catch (Throwable e) {
                    // Anything the parent does not catch, for example a non-runtime error, is
                    // handed to the default uncaught-exception handler instead of being swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setPushNotification() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Runs the push-token upload off the main thread.
                    FragmentPartyList_.super.setPushNotification();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds a FragmentPartyList_ carrying the builder's argument bundle, so fragments from the
     * builder get the same wiring as newInstance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentPartyList_.FragmentBuilder_, FragmentPartyList>
    {


        @Override
        public FragmentPartyList build() {
            FragmentPartyList_ fragment_ = new FragmentPartyList_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
