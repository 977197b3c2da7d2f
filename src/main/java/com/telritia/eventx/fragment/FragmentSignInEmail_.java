/*
 * Extends FragmentSignInEmail: its dependencies are supplied before the base onCreate runs, its
 * inflated root view is kept for lookups, and several base methods are rerouted onto other
 * threads. The view-updating methods showErrorDialog, setError and goNextScreen are queued to the
 * main thread, so a background task can call them directly. examineEmail is sent to
 * BackgroundExecutor. The nested builder creates this subclass, so the rerouting applies to every
 * instance it builds.
 */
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

public final class FragmentSignInEmail_
  extends FragmentSignInEmail
  implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ and the base onCreate run, so
        // any view-change listener registered then attaches here; the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so lookups return
        // null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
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
        // Runs before super.onCreate, so the base class already has both dependencies in its own
        // onCreate; getActivity() must be non-null at this point.
        debugOptions = DebugOptionsHelper_.getInstance_(getActivity());
        apiClient = ApiClient_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, so listeners see a view the base class has finished
        // setting up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentSignInEmail_ .FragmentBuilder_ builder() {
        return new FragmentSignInEmail_ .FragmentBuilder_();
    }

    @Override
    public void showErrorDialog(final boolean expectedError) {
        // The empty id and zero delay queue the base body on the main thread with no grouping; the
        // caller returns before the dialog is shown.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInEmail_.super.showErrorDialog(expectedError);
            }
        }, 0);
    }

    @Override
    public void setError() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInEmail_.super.setError();
            }
        }, 0);
    }

    @Override
    public void goNextScreen(final boolean isEmailExist, final String email) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FragmentSignInEmail_.super.goNextScreen(isEmailExist, email);
            }
        }, 0);
    }

    @Override
    public void examineEmail() {
        // The base examineEmail runs on a pool thread, and any Throwable it raises goes to the
        // default uncaught-exception handler instead of being dropped inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FragmentSignInEmail_.super.examineEmail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentSignInEmail_ .FragmentBuilder_, FragmentSignInEmail>
    {


        @Override
        public FragmentSignInEmail build() {
            // Builds the subclass rather than the base type, so the thread rerouting above
            // applies, then attaches the builder's argument bundle.
            FragmentSignInEmail_ fragment_ = new FragmentSignInEmail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
