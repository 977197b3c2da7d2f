package com.telritia.eventx.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telritia.eventx.helper.listener.onConnectionChangedListener;

/**
 * Reports network changes to a listener. While registered, every connectivity broadcast (and the
 * current state, delivered right after registering) becomes onConnect or onDisconnect, decided
 * by isOnline.
 */
public class ConnectionDetectHelper {

    private final Context context;
    private onConnectionChangedListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            if (isOnline(context)) {
                listener.onConnect();
            } else {
                listener.onDisconnect();
            }
        }
    };

    public ConnectionDetectHelper(Context context) {
        this.context = context;
    }

    public void initDetector(onConnectionChangedListener listener) {
        this.listener = listener;
        register();
    }

    /**
     * Registers again after unregister; does nothing before initDetector or while registered.
     */
    public void reregister() {
        if (listener != null) {
            register();
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    @SuppressWarnings("deprecation")
    private void register() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
