/*
 * Concrete subclass of ActivityAppSetting that fills its bean fields, forwards view changes and
 * routes the home menu item. onCreate fills the fields through init_ before calling the parent's
 * onCreate, so the parent's code sees them set. Every setContentView overload notifies
 * onViewChangedNotifier_ after the content is set. The static intent methods return an
 * IntentBuilder_ whose startForResult picks the launcher that matches how it was built.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.db.AppDB_;
import com.telritia.eventx.helper.AppHelper_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityAppSetting_ extends ActivityAppSetting implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The current notifier is swapped for this activity's during init and the parent's
        // onCreate, then the previous one is put back even though no exception handling guards it.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // The cast is unchecked: if T does not match the real view type, the failure appears only
        // where the caller uses the result.
        return (T) findViewById(i);
    }

    /**
     * Each field comes from the matching getInstance_ factory with this activity as context.
     */
    private void init_(Bundle bundle) {
        this.mHelper = AppHelper_.getInstance_(this);
        this.api = ApiClient_.getInstance_(this);
        this.api = ApiClient_.getInstance_(this);
        this.db = AppDB_.getInstance_(this);
        this.helper = AppHelper_.getInstance_(this);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // DataBindingUtil.setContentView in the parent's onCreate goes through the int overload,
        // so the notification fires during onCreate.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This is the id bound to navigateToMainContact in the parent; any other item goes to the
        // superclass handling.
        if (menuItem.getItemId() == 16908332) {
            navigateToMainContact();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityAppSetting_.class);
        }

        /**
         * The fragment must already be attached, because its getActivity result becomes the
         * builder's context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityAppSetting_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityAppSetting_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. A plain Context cannot receive a result, so it only starts the
         * activity and the request code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.fragmentSupport_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i, this.lastOptions);
            } else {
                Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else if (this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) this.context, this.intent, i, this.lastOptions);
                } else {
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }
            // Every branch returns a starter built from the same context, including the
            // plain-Context branch that sent no request code.
            return new PostActivityStarter(this.context);
        }
    }
}
