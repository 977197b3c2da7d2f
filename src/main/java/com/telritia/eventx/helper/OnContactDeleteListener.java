/*
 * Callback interface with one method, called when a contact is deleted.
 */
package com.telritia.eventx.helper;

public interface OnContactDeleteListener {
    void onContactDeleted();
}
