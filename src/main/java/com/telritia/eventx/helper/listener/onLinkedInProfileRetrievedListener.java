package com.telritia.eventx.helper.listener;

import com.telritia.eventx.model.api.User;

/**
 * Receives the user once the LinkedIn profile has been read.
 */
public interface onLinkedInProfileRetrievedListener {
    void onProfileGet(User user);
}
