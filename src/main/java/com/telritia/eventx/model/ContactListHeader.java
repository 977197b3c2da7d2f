/*
 * Holds a date, an item count and an all-loaded flag. setCount replaces the count and addCount
 * increases it, and the flag stays false until setAllLoad sets it.
 */
package com.telritia.eventx.model;

import java.util.Calendar;

public class ContactListHeader {
    int mCount;
    Calendar mCal;
    boolean isAllLoad;

    public ContactListHeader(Calendar cal, int count){
        mCal = cal;
        mCount = count;
    }

    public void setAllLoad(boolean isAllLoad){
        this.isAllLoad = isAllLoad;
    }

    public boolean isAllLoaded() {
        return this.isAllLoad;
    }

    public Calendar getDate() {
        return mCal;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count){
        mCount = count;
    }

    public void addCount(int count){
        mCount += count;
    }
}
