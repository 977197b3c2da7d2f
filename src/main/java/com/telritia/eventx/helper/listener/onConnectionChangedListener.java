package com.telritia.eventx.helper.listener;

/**
 * Network state changes reported by ConnectionDetectHelper.
 */
public interface onConnectionChangedListener {
    void onConnect();

    void onDisconnect();
}
