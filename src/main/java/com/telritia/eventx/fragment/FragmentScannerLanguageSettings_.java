/*
 * Subclass of FragmentScannerLanguageSettings that adds view lookup and view-change notification
 * around the preference screen, plus a builder that creates it with an arguments bundle.
 * onCreateView stores the content view in contentView_ and onDestroyView clears it. onViewCreated
 * then tells any registered listeners that views can be looked up.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentScannerLanguageSettings_
        extends FragmentScannerLanguageSettings
        implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is swapped for this instance's notifier during init_ and
        // super.onCreate, then restored afterwards. Listeners registered in that window therefore
        // attach to this instance. init_ is empty, so at present none are registered.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView instead of searching.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) { }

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentScannerLanguageSettings_.FragmentBuilder_ builder() {
        return new FragmentScannerLanguageSettings_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentScannerLanguageSettings_.FragmentBuilder_, FragmentScannerLanguageSettings>
    {


        @Override
        public FragmentScannerLanguageSettings build() {
            // The arguments collected by the builder become the fragment's arguments before it is
            // handed out.
            FragmentScannerLanguageSettings_ fragment_ = new FragmentScannerLanguageSettings_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
