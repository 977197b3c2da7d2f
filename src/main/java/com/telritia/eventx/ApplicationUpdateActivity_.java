/*
 * Subclass of ApplicationUpdateActivity that runs the parent's init hook during onCreate and tells
 * a per-instance view notifier whenever the content view is set. Static intent methods return a
 * builder aimed at this subclass, which can start it from a Context, a platform Fragment or a
 * support Fragment. Because init is only called from this subclass's onCreate, the update dialog
 * appears only when this class is the one launched, which is why callers go through intent(...).
 * The notifier is installed as the current one only while onCreate runs, then the previous one is
 * restored.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplicationUpdateActivity_
    extends ApplicationUpdateActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whatever notifier was current, so it can be put back after
        // super.onCreate. Views registered during init attach to this instance's notifier and not
        // to another activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's init (and with it displayAlert) runs before
        // the parent sets its active flag to true.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's T must match the real view class, otherwise a
        // ClassCastException is thrown where the result is used, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is set, so listeners can look up
        // views in the new hierarchy.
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

    public final static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Despite the parameter name, this overload takes the platform android.app.Fragment; the
     * androidx Fragment is the next overload.
     */
    public final static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public final static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by whichever constructor was used.
         * startForResult checks them in order to decide who launches the intent.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ApplicationUpdateActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The base builder gets the fragment's host activity as its context, so the fragment
            // must be attached when the builder is created.
            super(fragment.getActivity(), ApplicationUpdateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ApplicationUpdateActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts via the support fragment first, then the platform fragment, then an Activity
         * context. A plain Context cannot return a result, so it starts normally and requestCode
         * is dropped.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context, so the caller can chain a follow-up
            // call after the launch.
            return new PostActivityStarter(context);
        }

    }

}
