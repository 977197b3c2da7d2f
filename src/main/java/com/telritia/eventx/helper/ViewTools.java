package com.telritia.eventx.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ViewTools {

    /**
     * The TextView showing the action bar's title, found in the window's toolbar by its text.
     * Without a title view the toolbar itself is returned, and null when the window has no
     * toolbar.
     */
    public static View findActionBarTitle(View decorView) {
        Toolbar toolbar = findToolbar(decorView);
        if (toolbar == null) {
            return null;
        }
        CharSequence title = toolbar.getTitle();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), title)) {
                return child;
            }
        }
        return toolbar;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
