/*
 * Slides the attached view down by a fixed 760 pixels when a vertical nested scroll consumes
 * downward distance, and back to its resting position when it consumes upward distance, each over
 * 200 ms. The isEnded flag, shared by both directions, keeps scroll events that arrive while a
 * slide is running from starting a new animation.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class NavigationBottomBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Cleared by each animation's start action and set again by its end action. On API levels
     * below 16 those actions are not used, so it stays true and every scroll event restarts the
     * slide.
     */
    boolean isEnded = true;

    public NavigationBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final View child, View target, int
            dxConsumed, final int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        // Only the sign of the consumed vertical distance matters; a value of zero moves nothing.
        if (dyConsumed > 0) {
            // Scrolling down: slide the bar out of view, unless an animation is running.
            if (isEnded) {


                if (Build.VERSION.SDK_INT >= 16) {
                    ViewPropertyAnimator animator = child.animate().translationY(760).setDuration(200);
                    animator.withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            isEnded = false;
                        }
                    }).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            isEnded = true;
                        }
                    }).start();
                } else {
                    child.animate().translationY(760).setDuration(200).start();
                }

            }

        } else if (dyConsumed < 0) {
            // Scrolling up: slide the bar back in, unless an animation is running.
            if (isEnded) {

                if (Build.VERSION.SDK_INT >= 16) {
                    ViewPropertyAnimator animator = child.animate().translationY(0).setDuration(200);
                    animator.withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            isEnded = false;
                        }
                    }).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            isEnded = true;
                        }
                    }).start();
                } else {
                    child.animate().translationY(0).setDuration(200).start();
                }

            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts only a purely vertical scroll; unless this returns true, onNestedScroll is not
        // called for that scroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
