/*
 * Edits the tag list of one contact and hands it back as the activity result. partyId and
 * contactUuid from the intent load the contact and the party's enabled tags; those tags fill the
 * suggestion view. selectedTags starts from the contact's tags and is the single list that every
 * handler changes. Tapping a suggestion adds it, tapping a selected tag removes it, and typed
 * comma-separated text adds new tags. After each change that has an effect, the selected view is
 * refreshed with setData. onBackPressed, which Up also calls, returns the list under "tags".
 */
package com.telritia.eventx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityTagBinding;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.Tag;
import com.greenfrvr.hashtagview.HashtagView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityContactTag extends AppCompatActivity {
    ActivityTagBinding mBinding;
    Contact mContact;
    ArrayList<Tag> selectedTags;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With no extra, partyId is 0 and that value is still used for the suggestion query.
        int partyId = getIntent().getIntExtra("partyId", 0);
        // mContact may be null; the selection setup below handles that case.
        this.mContact = NativeDBHelper.queryContactByUUID(this, getIntent().getStringExtra("contactUuid"));
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tag);
        this.mBinding.htvTagsSuggested.setData(loadPartyEnabledTagList(partyId));
        this.mBinding.htvTagsSuggested.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                ActivityContactTag.this.addSelectedTag(((Tag) obj).getTag());
            }
        });
        // A null contact starts an empty selection; either way a new ArrayList holds the
        // selection, so add and remove work on a list this activity owns.
        this.selectedTags = this.mContact != null ? new ArrayList<>(Tag.listFromStrings(this.mContact.getTags())) : new ArrayList<>();
        this.mBinding.htvTagsSelected.setData(this.selectedTags);
        this.mBinding.htvTagsSelected.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object obj) {
                // remove relies on Tag equality, and the view is reset only when a tag was
                // actually removed.
                if (ActivityContactTag.this.selectedTags.remove(obj)) {
                    ActivityContactTag.this.mBinding.htvTagsSelected.setData(ActivityContactTag.this.selectedTags);
                }
            }
        });
        this.mBinding.btnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityContactTag.this.addNewTags(ActivityContactTag.this.mBinding.etNewTag.getText().toString());
            }
        });
        this.mBinding.etNewTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME "done" action or a hardware Enter key press
                if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    ActivityContactTag.this.addNewTags(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void addSelectedTag(String tag) {
        if (addTags(tag) > 0) {
            this.mBinding.htvTagsSelected.setData(this.selectedTags);
        }
    }

    public void addNewTags(String text) {
        ArrayList<String> names = new ArrayList<>();
        // For input " a, ,b,a" the pieces " a", " ", "b" and "a" give names [a, b, a]: the blank
        // piece is dropped, and the second a is skipped by addTags if Tag equality treats the two
        // as equal.
        for (String piece : text.split(",")) {
            String name = piece.trim();
            if (name.length() > 0) {
                names.add(name);
            }
        }
        if (addTags(names.toArray(new String[names.size()])) > 0) {
            this.mBinding.htvTagsSelected.setData(this.selectedTags);
        }
        // The field is cleared even when nothing was added, for example when the input was only
        // commas or duplicates.
        this.mBinding.etNewTag.setText("");
    }

    /**
     * Returns how many tags were newly appended, keeping input order. A name already selected, or
     * one repeated earlier in the same call, is skipped through contains. Empty input returns 0,
     * and callers then skip the view refresh.
     */
    public int addTags(String... names) {
        ArrayList<Tag> tags = new ArrayList<>();
        int added = 0;
        for (String name : names) {
            tags.add(new Tag(name));
        }
        Iterator<Tag> it = tags.iterator();
        while (it.hasNext()) {
            Tag tag = it.next();
            if (!this.selectedTags.contains(tag)) {
                this.selectedTags.add(tag);
                added++;
            }
        }
        return added;
    }

    public List<Tag> loadPartyEnabledTagList(int partyId) {
        try {
            // A query failure yields an empty suggestion list, so the screen still opens with only
            // the contact's own tags.
            return Tag.listFromStrings(NativeDBHelper.queryForPartyEnabledTags(this, partyId));
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK with the full current selection, even if nothing
        // changed.
        Intent intent = new Intent();
        // The converted list is wrapped in a new ArrayList because putStringArrayListExtra takes
        // that type.
        intent.putStringArrayListExtra("tags", new ArrayList<>(Tag.listToStringList(this.selectedTags)));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so the result is set the same way as with the Back
            // key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
