/*
 * Wraps Guava partitioning of contact uuids into batches of recordsPerBatch, counting down
 * partsRemaining so a caller can use isLast to tell when the final batch has been taken.
 */
package com.telritia.eventx.worker.contactSyncHelper;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// splits contact uuids into batches for sync requests;
// yields a single null batch when there are no uuids
public class ContactSyncApiRequestsIterator implements Iterator<List<String>> {
    public static final int recordsPerBatch = 50;

    List<List<String>> uuidChunks;
    Iterator<List<String>> uuidsIterator; // for fetching next uuid block
    int partsRemaining = 0;

    public ContactSyncApiRequestsIterator(List<String> allContactIds) {
        uuidChunks = partitionUuids(allContactIds);
        partsRemaining = getTotalParts();
        uuidsIterator = uuidChunks.iterator();
    }

    @Override
    public boolean hasNext() {
        return partsRemaining > 0;
    }

    @Override
    public List<String> next() {
        if (partsRemaining == 0) {
            throw new NoSuchElementException();
        }
        --partsRemaining;
        // With no uuids the chunk iterator is already empty, so the one allowed call returns null.
        return uuidsIterator.hasNext() ? uuidsIterator.next() : null;
    }

    public boolean isLast() {
        return (partsRemaining == 0);
    }

    public int getTotalParts() {
        int count = uuidChunks.size();
        // For example, 120 uuids give chunks of 50, 50 and 20, so 3 parts; 0 uuids still give 1
        // part.
        return (count == 0) ? 1 : count;
    }

    public static List<List<String>> partitionUuids(List<String> led) {
        // Guava returns consecutive sublist views, and only the last one may be shorter.
        return Lists.partition(led, recordsPerBatch);
    }
}
