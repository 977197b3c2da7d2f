package com.telritia.eventx.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * Moves a FloatingActionButton or FloatingActionMenu out of the way on vertical scroll, and lifts
 * it above a Snackbar while one is shown.
 */
public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<View> {
    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final View child, View target, int dxConsumed, final int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (child instanceof FloatingActionButton) {
            if (dyConsumed > 0) {
                // Scrolling down: hide the button after a short delay.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        ((FloatingActionButton) child).hide(new FloatingActionButton.OnVisibilityChangedListener() {
                            @Override
                            public void onHidden(FloatingActionButton fab) {
                                super.onShown(fab);
                                // INVISIBLE rather than the default GONE, because
                                // CoordinatorLayout skips GONE children when dispatching nested
                                // scrolls. A GONE button would never get the upward scroll that
                                // shows it again.
                                fab.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 80);

            } else if (dyConsumed < 0) {
                // Scrolling up: show the button again.
                ((FloatingActionButton) child).show();
            }
        } else if(child instanceof FloatingActionMenu) {
            if (dyConsumed < 0) {
                // Scrolling up: show the menu.
                ((FloatingActionMenu) child).showMenu(true);
            }
            else if (dyConsumed > 0) {
                // Scrolling down: hide the menu.
                ((FloatingActionMenu) child).hideMenu(true);
            }
        }
    }

    /**
     * Exact equality, so a scroll that reports both axes is not accepted.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only the Vertical scrolling should trigger the FAB animation.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Scanning the views within the CoordinatorLayout and check if there is any Snackbar Views.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    /**
     * Example: a 48 px Snackbar fully shown (translation 0) lifts the child by 48; once it has
     * slid down by 48 the child is back at 0. min keeps the child from moving below its own layout
     * position.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Change the Y Axis of Floatingbutton when the Snackbar in view.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));

        // true tells the coordinator the child's position changed.
        return true;
    }

}
