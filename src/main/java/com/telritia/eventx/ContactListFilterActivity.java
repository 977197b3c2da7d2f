/*
 * Lets the user pick contact tags for one booth and hands the edited filter map back to the
 * caller. init shows a spinner that cannot be cancelled, seeds selectedTags from the incoming
 * filter's "tags" list, and then loads the booth's tag names through fetchLocal. fetchLocal passes
 * the rows to replaceContactTags, and updateView then binds them to the HashtagView, preselecting
 * names already in selectedTags, and dismisses the spinner. Selection changes then edit
 * selectedTags, and done writes the set back into the filter under "tags" before finishing with
 * RESULT_OK.
 */
package com.telritia.eventx;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.model.api.ContactTag;
import com.greenfrvr.hashtagview.HashtagView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Usage: Activity.startActivityForResult
 *
 * Reads the "filter" extra and returns it with its "tags" entry
 * set to the names of the selected tags.
 */
@Deprecated
@EActivity(R.layout.activity_contact_list_filter)
@OptionsMenu(R.menu.menu_contact_list_filter)
public class ContactListFilterActivity extends AppCompatActivity {
    @Extra("boothId")
    Integer boothId;
    @Extra
    HashMap<String, Serializable> filter;

    @Bean
    AppDB db;
    @Bean
    AppHelper helper;

    @ViewById
    HashtagView htvTags;

    /**
     * Holds tag names, not tag objects, so selecting the same name twice keeps one entry.
     */
    HashSet<String> selectedTags = new HashSet<>();

    ArrayList<ContactTag> contactTagsList = new ArrayList<>();

    ProgressDialog fetchProgressView;

    @AfterViews
    public void init() {
        fetchProgressView = new ProgressDialog(this);
        fetchProgressView.setMessage(getString(R.string.please_wait));
        fetchProgressView.setCancelable(false);
        fetchProgressView.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        fetchProgressView.show();

        // filter must be present, since get is called on it directly; the cast expects an
        // ArrayList of names, and a missing entry leaves the set empty.
        ArrayList<String> tags = (ArrayList<String>) filter.get("tags");
        if (tags != null) {
            selectedTags.addAll(tags);
        }

        fetchLocal();

        // selectedTags was already seeded above, so preselected tags count as selected without any
        // callback from this listener.
        htvTags.addOnTagSelectListener(new HTagViewTagsSelectListener());
    }

    private class HTagViewTagsSelectListener implements HashtagView.TagsSelectListener {
        @Override
        public void onItemSelected(Object data, boolean selected) {
            // data is the ContactTag item given to setData, so the cast holds; tags sharing a name
            // toggle the same set entry.
            ContactTag contactTag = (ContactTag) data;
            if (selected) {
                selectedTags.add(contactTag.name);
            } else {
                selectedTags.remove(contactTag.name);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void fetchLocal() {
        List<ContactTag> localContactTags;
        try {
            // Distinct over name and booth_id, filtered to one booth, yields one row per tag name;
            // only those two columns are filled on each ContactTag.
            localContactTags = db.contactTags.queryBuilder()
                    .distinct()
                    .selectColumns("name", "booth_id")
                    .where()
                    .eq("booth_id", boothId)
                    .query();
        } catch (SQLException e) {
            // On a query failure the spinner is dismissed here and the early return skips the view
            // update, leaving the tag view empty.
            e.printStackTrace();
            if (fetchProgressView != null) {
                fetchProgressView.dismiss();
            }
            return;
        }
        replaceContactTags(localContactTags);
    }

    public void replaceContactTags(List<ContactTag> localContactTags) {
        contactTagsList.clear();
        contactTagsList.addAll(localContactTags);
        updateView();
    }

    /**
     * REUSE runs the method at once when already on the main thread and posts it there otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateView() {
        htvTags.setData(contactTagsList, new HashtagView.DataTransform<ContactTag>() {
            @Override
            public CharSequence prepare(ContactTag item) {
                return item.name;
            }
        }, new HashtagView.DataSelector<ContactTag>() {
            @Override
            public boolean preselect(ContactTag item) {
                return selectedTags.contains(item.name);
            }
        });

        // Ends the spinner from init on the success path.
        if (fetchProgressView != null) {
            fetchProgressView.dismiss();
        }
    }

    @OptionsItem(R.id.action_done)
    public void doneClick() {
        done();
    }

    public void done() {
        // Replaces any earlier "tags" entry with the set's contents; for example, selecting
        // "press" after a seeded "vip" yields a two-item list in set iteration order.
        filter.put("tags", new ArrayList<>(selectedTags));
        // The Intent subclass puts the same, now updated, filter map under "filter" for the
        // caller.
        setResult(RESULT_OK, new Intent(){{
           putExtra("filter", filter);
        }});
        finish();
    }
}
