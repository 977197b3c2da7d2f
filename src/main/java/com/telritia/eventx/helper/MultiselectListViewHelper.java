/*
 * Drives a list view's modal multi-choice mode. Position -1 works as a fake checked item: turning
 * it on raises the checked count so check mode can start with no real row selected, and checking
 * any real row clears it. Each action-mode callback is passed on to the listener from setListener,
 * if one is set, after the helper updates the fake item. getCheckedCount ignores the fake item,
 * and the set of checked positions holds only real rows.
 */
package com.telritia.eventx.helper;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class MultiselectListViewHelper {

    private AbsListView listView;
    private AbsListView.MultiChoiceModeListener listener;

    public MultiselectListViewHelper(AbsListView view) {
        listView = view;
        init();
    }

    /**
     * True while any position is checked, including the fake -1.
     */
    public boolean isCheckMode() {
        return listView.getCheckedItemCount() > 0;
    }

    public void setCheckMode(boolean enter) {
        if (enter) {
            enterCheckMode();
        } else {
            exitCheckMode();
        }
    }

    public void setListener(AbsListView.MultiChoiceModeListener l) {
        listener = l;
    }

    public void toggleCheckMode() {
        setCheckMode(!isCheckMode());
    }

    private void init() {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // With no listener the action mode is still created (true), while the other
                // callbacks report nothing changed or handled.
                return listener == null || listener.onCreateActionMode(actionMode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return listener != null && listener.onPrepareActionMode(actionMode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return listener != null && listener.onActionItemClicked(actionMode, menuItem);
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                if (listener != null) {
                    listener.onDestroyActionMode(actionMode);
                }
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
                // Runs before the listener, so the fake item is already cleared when the listener
                // reads the counts.
                onItemCheckedChanged(position, checked);

                if (listener != null) {
                    listener.onItemCheckedStateChanged(actionMode, position, id, checked);
                }
            }
        });
    }

    private void enterCheckMode() {
        // The fake item is added only when nothing is checked, so rows that are already checked
        // stay as they are.
        if (listView.getCheckedItemCount() == 0) {
            setFakeItemChecked(true);
        }
    }

    private void exitCheckMode() {
        if (listView.getCheckedItemCount() > 0) {
            // setAllChecked only covers positions 0 to count-1, so the fake -1 needs its own reset
            // below.
            setAllChecked(false);
        }

        if (isFakeItemChecked()) {
            setFakeItemChecked(false);
        }
    }

    private void onItemCheckedChanged(int position, boolean checked) {
        boolean validPosition = position >= 0;
        // A real row checked after entering through the fake item replaces it, so the counts then
        // reflect only real rows; unchecking rows does nothing here.
        if (validPosition && checked && isFakeItemChecked()) {
            setFakeItemChecked(false);
        }

        // TODO: if in select mode (not by checking, but by entering by "Select" option), while
        // user unchecks all items, exit the check mode. it is fake though, like we could use a
        // check mode listener of our own to exit/enter the check mode rather than let the user do
        // it via the menu item "Select".
    }

    private boolean isFakeItemChecked() {
        // SparseBooleanArray.get returns false for a missing key, so a fake item that was never
        // set reads as unchecked.
        return listView.getCheckedItemPositions().get(-1);
    }

    private void setFakeItemChecked(boolean flag) {
        listView.setItemChecked(-1, flag);
    }

    public boolean isItemChecked(int position) {
        if (position < 0)
            throw new IllegalArgumentException("position < 0");

        return listView.getCheckedItemPositions().get(position);
    }

    public int getCheckedCount() {
        // Example: after setCheckMode(true) with no rows checked, the list counts 1 for the fake
        // item but this returns 0.
        return isFakeItemChecked()? 0 : listView.getCheckedItemCount();
    }

    public int getItemsCount() {
        return listView.getCount();
    }

    public void checkItem(int position) {
        setItemChecked(position, true);
    }

    public void uncheckItem(int position) {
        setItemChecked(position, false);
    }

    public void setItemChecked(int position, boolean checked) {
        if (position < 0)
            throw new IllegalArgumentException("position < 0");

        listView.setItemChecked(position, checked);
    }

    public void setAllChecked(boolean checked) {
        int count = listView.getCount();
        for (int i = 0; i < count; ++i) {
            listView.setItemChecked(i, checked);
        }
    }

    public android.util.SparseBooleanArray getCheckedPositionMapping() {
        return listView.getCheckedItemPositions();
    }

    public Set<Integer> getCheckedPositionsAsSet() {
        final SparseBooleanArray positionMapping = listView.getCheckedItemPositions();
        // The initial capacity may count the fake item, but only positions 0 to count-1 are
        // scanned, so -1 never enters the set; it keeps ascending order and cannot be changed by
        // callers.
        final Set<Integer> checkedPositions = new LinkedHashSet<>(listView.getCheckedItemCount());

        int count = listView.getCount();
        for (int i = 0; i < count; ++i) {
            if (positionMapping.get(i)) {
                checkedPositions.add(i);
            }
        }

        return Collections.unmodifiableSet(checkedPositions);
    }
}
