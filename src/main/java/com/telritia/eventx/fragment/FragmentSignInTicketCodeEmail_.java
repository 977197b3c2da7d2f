package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.helper.DebugOptionsHelper_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the beans and runs the @UiThread and @Background methods on their threads.
 */
public final class FragmentSignInTicketCodeEmail_
        extends FragmentSignInTicketCodeEmail
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FragmentSignInTicketCodeEmail_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Beans are set before super.onCreate; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        apiClient = ApiClient_.getInstance_(getActivity());
        debugOptions = DebugOptionsHelper_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void showErrorDialog(final boolean showUnexpectedError) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketCodeEmail_.super.showErrorDialog(showUnexpectedError);
            }
        }, 0L);
    }

    @Override
    public void setError(final String errorText) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketCodeEmail_.super.setError(errorText);
            }
        }, 0L);
    }

    @Override
    public void goNextScreen(final boolean otp, final String ticketCode, final String eventName, final String email, final boolean isEmailExist) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FragmentSignInTicketCodeEmail_.super.goNextScreen(otp, ticketCode, eventName, email, isEmailExist);
            }
        }, 0L);
    }

    @Override
    public void examineTicketCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FragmentSignInTicketCodeEmail_.super.examineTicketCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FragmentSignInTicketCodeEmail> {

        @Override
        public FragmentSignInTicketCodeEmail build() {
            FragmentSignInTicketCodeEmail_ fragment_ = new FragmentSignInTicketCodeEmail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
