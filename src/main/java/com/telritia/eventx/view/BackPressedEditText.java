/*
 * A TextInputEditText that passes key events arriving before the input method, such as Back while
 * the keyboard is shown, into its own normal key dispatch and listeners.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

public class BackPressedEditText extends TextInputEditText {
    public BackPressedEditText(Context context) {
        super(context);
    }

    public BackPressedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The dispatch result is returned, so an event handled there is not passed on to the input
     * method.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Route pre-IME key events, such as Back, through the normal key dispatch
        return super.dispatchKeyEvent(event);
    }
}
