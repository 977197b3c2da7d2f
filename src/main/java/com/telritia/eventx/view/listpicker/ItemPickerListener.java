package com.telritia.eventx.view.listpicker;

/**
 * Receives the picked Item. The parameter is typed Object, so implementations cast it.
 */
public interface ItemPickerListener {
    /**
     * Called with the item the user selected
     * @param item Selected item
     */
    void onSelectItem(Object item);
}
