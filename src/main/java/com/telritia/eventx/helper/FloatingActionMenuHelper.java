/*
 * Keeps one floating action menu that closes on an outside touch, is clickable only while open,
 * and can be closed after a delay. setFloatingActionMenu must run before closeMenuOnPostDelayed,
 * because the delayed task reads that field.
 */
package com.telritia.eventx.helper;

import android.app.Activity;
import android.os.Handler;

import com.github.clans.fab.FloatingActionMenu;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@Deprecated
@EBean
public class FloatingActionMenuHelper {


    FloatingActionMenu floatingActionMenu;

    @RootContext
    public Activity activity;

    int oldFirstVisibleItem;

    public void setFloatingActionMenu(FloatingActionMenu floatingActionMenu) {

        this.floatingActionMenu = floatingActionMenu;

        this.floatingActionMenu.setClosedOnTouchOutside(true);
        this.floatingActionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opening) {
               if (opening){ floatingActionMenu.setClickable(true);}
                else {floatingActionMenu.setClickable(false);};
            }
        });

    }

    public void closeMenuOnPostDelayed(int delay, boolean animate) {

        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, usually the main thread; the menu is read when the delay ends, not when this is
        // called.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                floatingActionMenu.close(animate);
            }

        }, delay);
    }




}
