package com.telritia.eventx.helper.listener;

/**
 * Called once a card recognition has finished, whatever its result.
 */
public interface OnRecognizedListener {
    void onRecognized();
}
