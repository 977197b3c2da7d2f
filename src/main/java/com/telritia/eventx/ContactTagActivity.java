/*
 * Lets the user pick tags for one party, scoped to a single booth tag prefix at a time. init takes
 * an optional queue of prefix ids and makes its head the current prefix. fetch then loads the
 * party and that prefix from the local database, seeds the selection from the "tags" extra and
 * builds de-duplicated suggestions, and updateView renders both hashtag views. Taps, typed text
 * and the hot/warm/cold buttons edit the selection, and each change re-renders the lists. done
 * validates the selection, then either opens this screen again for the next queued prefix, passing
 * the selection along, or returns the selected tag strings as the result. A chained screen's
 * result is forwarded unchanged.
 */
package com.telritia.eventx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.api.client.ContactTagClient;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.Party;
import com.telritia.eventx.model.api.Tag;
import com.greenfrvr.hashtagview.HashtagView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.rest.spring.annotations.RestService;

@Deprecated
@EActivity(R.layout.activity_contact_tag)
@OptionsMenu(R.menu.menu_contact_tag)
public class ContactTagActivity extends AppCompatActivity {
    /**
     * Request code for the chained screen opened by tagPrefixesEdit; onActivityResult only reacts
     * to this code.
     */
    static final int REQUEST_CONTACT_TAG = 1;

    @Bean
    AppHelper helper;

    @Bean
    AppDB db;

    /**
     * Local database id of the party; when null, fetchPartyFromLocal leaves party unset.
     */
    @Extra("partyId")
    Integer partyId;

    /**
     * Initial selection as plain strings; fetchSelectedTags turns it into Tag objects.
     */
    @Extra("tags")
    ArrayList<String> tags;

    @ViewById
    HashtagView htvTagsSelected;
    @ViewById
    HashtagView htvTagsSuggested;

    @ViewById
    EditText etNewTag;

    @ViewById
    LinearLayout tagViewWrapper;

    @ViewById
    View newTagWrapper;

    @ViewById
    Button btnHotTag;

    @ViewById
    Button btnWarmTag;

    @ViewById
    Button btnColdTag;

    @ViewById
    View viewTemperatureTagsContainer;

    /**
     * Spinner shown by init before loading starts and dismissed by updateView; it cannot be
     * cancelled by the user.
     */
    ProgressDialog fetchProgressView;

    Party party;
    BoothTagPrefix tagPrefix;
    /**
     * Head of the prefix id queue; tagPrefixEditItemIds then holds only the prefixes still to edit
     * after this one.
     */
    Integer currentTagPrefixId;
    LinkedList<Integer> tagPrefixEditItemIds;

    /**
     * Every prefix of the current prefix's booth; in normal tagging it is used to hide tags that
     * carry any of these prefix names.
     */
    List<BoothTagPrefix> allTagPrefixes;
    ArrayList<Tag> selectedTags;
    ArrayList<Tag> suggestedTags;

    /**
     * Tags that count as a temperature; validateTemperatureTag requires at least one of them to be
     * selected.
     */
    public String[] temperatureTagStrings;

    /**
     * Opaque ARGB colours; an active button is filled with its colour and has white text, an
     * inactive one has a transparent fill with coloured text and stroke.
     */
    public static final int HOT_COLOR = 0xffff4444;
    public static final int WARM_COLOR = 0xffffbb33;
    public static final int COLD_COLOR = 0xff33b5e5;

    /**
     * Preset suggestions, offered only in normal tagging.
     */
    public String[] tagStringsPreset;

    @RestService
    ContactTagClient contactTagApi;

    @AfterViews
    public void init() {
        Bundle extras = getIntent().getExtras();
        // The queue is read straight from the bundle; pollFirst removes the head, so for [4, 7, 9]
        // this screen edits prefix 4 and keeps [7, 9] for the next screen, which then edits 7.
        if (extras != null && extras.containsKey("tagPrefixEditItemIds")) {
            tagPrefixEditItemIds = new LinkedList<>(extras.getIntegerArrayList("tagPrefixEditItemIds"));
            currentTagPrefixId = tagPrefixEditItemIds.pollFirst();
        }

        temperatureTagStrings = getResources().getStringArray(R.array.tag_temperature);

        tagStringsPreset = getResources().getStringArray(R.array.tag_preset);

        // Items in both hashtag views are Tag objects, because updateView passes Tag lists to
        // setData.
        htvTagsSuggested.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                Tag tag = (Tag)item;
                ContactTagActivity.this.addSelectedTag(tag.getTag());
            }
        });

        htvTagsSelected.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                Tag tag = (Tag)item;
                ContactTagActivity.this.removeSelectedTag(tag.getTag());
            }
        });

        etNewTag.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter submits the typed text; returning true consumes the key so no newline
                // reaches the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ContactTagActivity.this.addNewTags();
                    return true;
                }
                return false;
            }
        });

        fetchProgressView = new ProgressDialog(this);
        fetchProgressView.setTitle(getString(R.string.please_wait));
        fetchProgressView.setMessage(getString(R.string.dialog_msg_fetching_tags));
        fetchProgressView.setCancelable(false);
        fetchProgressView.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        fetchProgressView.show();

        // Loading must come before initView, because initTitle and initTagEdit read tagPrefix and
        // party.
        fetch();
        initView();
    }

    public void initView() {
        initTitle();
        initTagEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Order matters: the prefix must be loaded before the tag lists, which depend on
     * isNormalTagging and the prefix name, and the party before the suggestions, since whether it
     * has an owner picks their source.
     */
    public void fetch() {
        this.fetchPartyFromLocal();
        this.fetchTagPrefixes(); // this method updates current tag prefix
        this.fetchSelectedTags();
        this.fetchSuggestedTags();

        this.updateView();
    }

    public void fetchPartyFromLocal() {
        if (partyId == null) {
            return;
        }
        try {
            party = db.parties.queryForId(partyId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure here is only printed and leaves tagPrefix and allTagPrefixes as they were.
     */
    public void fetchTagPrefixes() {
        try {
            tagPrefix = db.boothTagPrefixes.queryForId(currentTagPrefixId);
            allTagPrefixes = db.boothTagPrefixes.queryBuilder().where().eq("booth_id", tagPrefix.booth.id).query();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTagEdit()
    {

        // Free-text entry is hidden when the prefix forbids adding tags or the party has an owner.
        if(!tagPrefix.allowAdd || party.hasOwner())
            {
                newTagWrapper.setVisibility(View.GONE);
            }

    }

    private void deactivateTagBtn(Button btnTag)
    {
        int id=btnTag.getId();

        switch(id){
            case R.id.btnHotTag:
                this.changeTagBtnStrokeColor(btnTag,HOT_COLOR,HOT_COLOR,Color.TRANSPARENT);
                break;
            case R.id.btnWarmTag:
                this.changeTagBtnStrokeColor(btnWarmTag,WARM_COLOR,WARM_COLOR,Color.TRANSPARENT);
                break;
            case R.id.btnColdTag:
                this.changeTagBtnStrokeColor(btnColdTag,COLD_COLOR,COLD_COLOR,Color.TRANSPARENT);
                break;
        }
    }

    private void activateTagBtn(Button btnTag)
    {
        int id=btnTag.getId();

        switch(id){
            case R.id.btnHotTag:
                this.changeTagBtnStrokeColor(btnTag,Color.WHITE,HOT_COLOR,HOT_COLOR);
                break;
            case R.id.btnWarmTag:
                this.changeTagBtnStrokeColor(btnTag,Color.WHITE,WARM_COLOR,WARM_COLOR);
                break;
            case R.id.btnColdTag:
                this.changeTagBtnStrokeColor(btnTag,Color.WHITE,COLD_COLOR,COLD_COLOR);
                break;
        }
    }

    /**
     * Stroke width is the display density rounded up, about 1dp; for example density 2.625 gives 3
     * px. The background must be a GradientDrawable, or the cast throws.
     */
    private void changeTagBtnStrokeColor(Button btnTag, int foregroundColor,int strokeColor, int backColor)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float logicalDensity = metrics.density;

        GradientDrawable drawable = (GradientDrawable) btnTag.getBackground();
        drawable.setStroke((int) Math.ceil(logicalDensity), strokeColor);
        drawable.setColor(backColor);
        btnTag.setTextColor(foregroundColor);

    }

    /**
     * Handles the three temperature buttons. All three temperature strings are removed first, so
     * afterwards only the tapped one is selected; each remove or add that changes the selection
     * re-renders the view.
     */
    public void btnTagClicked(View view)
    {

        this.removeSelectedTag(getString(R.string.tag_hot));
        this.removeSelectedTag(getString(R.string.tag_warm));
        this.removeSelectedTag(getString(R.string.tag_cold));

        int viewId=view.getId();

        switch(viewId)
        {

            case R.id.btnHotTag:
                this.addSelectedTag(getString(R.string.tag_hot));
                break;
            case R.id.btnWarmTag:
                this.addSelectedTag(getString(R.string.tag_warm));
                break;
            case R.id.btnColdTag:
                this.addSelectedTag(getString(R.string.tag_cold));
                break;
        }

    }

    public void initTitle() {
        // Only prefix-scoped tagging shows the prefix name as the title.
        if (!isNormalTagging())
        {
            setTitle(tagPrefix.name);
        }
    }

    public void fetchSelectedTags() {
        List<Tag> inputSelectedTags = Tag.listFromStrings(tags);
        // The tags are copied into a fresh ArrayList so that addTags and removeSelectedTag can
        // change it.
        selectedTags = new ArrayList<>(inputSelectedTags);
    }

    public void fetchSuggestedTags() {
        // A LinkedHashSet drops equal tags but keeps the order in which they were first seen: past
        // tags, then prefix items, then presets. A party with an owner is offered only its enabled
        // tags.
        LinkedHashSet<Tag> tempTags = new LinkedHashSet<>();
        if (party.hasOwner()) {
            tempTags.addAll(loadPartyEnabledTagList());
        } else {
            List<Tag> pastTags = loadPastTagList();
            List<Tag> prefixTags = loadPrefixTagList();
            List<Tag> presetfixTags = loadPresetfixTagList();

            tempTags.addAll(pastTags);
            tempTags.addAll(prefixTags);
            tempTags.addAll(presetfixTags);
        }

        suggestedTags = new ArrayList<>(applyTagFilterForCurrentPrefix(tempTags));
    }

    public List<Tag> loadPastTagList() {
        List<Tag> pastTags;
        try {
            List<String> pastTagStrings = db.helper.queryForPastTags();
            pastTags = Tag.listFromStrings(pastTagStrings);
        } catch (SQLException e) {
            e.printStackTrace();
            // Falls back to an empty list so suggestions can still be built from the other
            // sources.
            pastTags = new ArrayList<>(); // try to proceed
        }
        return pastTags;

    }

    public List<Tag> loadPrefixTagList() {
        // The prefix's items become tags carrying the prefix name.
        return Tag.listFromStrings(tagPrefix.getItems(), tagPrefix.name);
    }


    public List<Tag> loadPresetfixTagList() {
        if (!isNormalTagging()) {
            return new ArrayList();
        }
        return Tag.listFromStrings(Arrays.asList(tagStringsPreset));
    }

    /**
     * Party-enabled tags, or an empty list on an SQL error.
     */
    public List<Tag> loadPartyEnabledTagList() {
        List<Tag> partyTags;
        try {
            List<String> partyTagStrings = db.helper.queryForPartyEnabledTags(party.id);
            partyTags = Tag.listFromStrings(partyTagStrings);
        } catch (SQLException e) {
            e.printStackTrace();
            partyTags = new ArrayList<>(); // try to proceed
        }
        return partyTags;
    }

    public List<Tag> applyTagFilterForCurrentPrefix(Iterable<Tag> tags) {
        // Normal tagging drops tags that carry any non-empty booth prefix name; remove("") deletes
        // only the first empty entry. Prefix tagging keeps only tags that carry the current prefix
        // name.
        if (isNormalTagging()) {
            List<String> allBoothTagPrefixStrings = BoothTagPrefix.listToPrefixNameStringList(allTagPrefixes);
            List<String> allBoothTagPrefixStringsWithoutEmpty = new ArrayList<>(allBoothTagPrefixStrings);
            allBoothTagPrefixStringsWithoutEmpty.remove("");
            return Tag.rejectTagsWithPrefix(tags, allBoothTagPrefixStringsWithoutEmpty);

        } else {
            return Tag.selectTagsWithPrefix(tags, new String[]{tagPrefix.name});
        }
    }

    public boolean isNormalTagging() {
        return tagPrefix.isNormalTagging();
    }

    /**
     * The temperature buttons and their check apply only to normal tagging on a party without an
     * owner.
     */
    private boolean isTemperatureTagsAvailable() {
        return this.isNormalTagging() && !party.hasOwner();
    }

    /**
     * Normal tagging shows the full name, while prefix tagging shows the bare tag, since the title
     * already names the prefix.
     */
    public CharSequence prepareTagForDisplay(Tag tag, boolean editable) {
        return editable ? tag.getFullName() : tag.getTag();
    }


    /**
     * With REUSE the body runs at once when called on the UI thread and is posted there otherwise;
     * it re-renders both lists after every change to the selection.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateView() {
        if (fetchProgressView != null) {
            fetchProgressView.dismiss();
        }
        final boolean isNormalTagging = this.isNormalTagging();

        htvTagsSelected.setData(filteredSelectedTags(),
                new HashtagView.DataTransform<Tag>() {
                    public CharSequence prepare(Tag item) {
                        // The " x" suffix marks selected tags, which are removed when tapped.
                        return prepareTagForDisplay(item, isNormalTagging) + " x";
                    }
                });
        htvTagsSuggested.setData(suggestedTags,
                new HashtagView.DataTransform<Tag>() {
                    public CharSequence prepare(Tag item) {
                        return prepareTagForDisplay(item, isNormalTagging);
                    }
                });

        viewTemperatureTagsContainer.setVisibility(isTemperatureTagsAvailable() ? View.VISIBLE : View.GONE);
        updateTagBtn();
        refreshView();
    }

    private void refreshView()
    {
          tagViewWrapper.invalidate();
    }

    /**
     * Buttons are matched through tagFromStringInput, so the comparison uses the same kind of Tag
     * that was stored in the selection.
     */
    private void updateTagBtn()
    {
        if(selectedTags.contains(tagFromStringInput(getString(R.string.tag_hot))) || selectedTags.contains(tagFromStringInput(getString(R.string.tag_hot))))
        {
            activateTagBtn(btnHotTag);
        }
        else
        {
            deactivateTagBtn(btnHotTag);
        }
        if(selectedTags.contains(tagFromStringInput("warm")) || selectedTags.contains(tagFromStringInput("Warm")))
        {
            activateTagBtn(btnWarmTag);
        }
        else
        {
            deactivateTagBtn(btnWarmTag);
        }

        if(selectedTags.contains(tagFromStringInput("cold")) || selectedTags.contains(tagFromStringInput("Cold")))
        {
            activateTagBtn(btnColdTag);
        }
        else
        {
            deactivateTagBtn(btnColdTag);
        }


    }

    @OptionsItem(R.id.action_done)
    public void doneClick() {
        done();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so backing out of the chained screen leaves this one open
        // with its selection.
        if (requestCode == REQUEST_CONTACT_TAG && resultCode == RESULT_OK) {
            ArrayList<String> tags = data.getStringArrayListExtra("tags");
            if (tags == null) return;
            this.onTagResult(tags);
        }
    }

    /**
     * The child screen was started with this screen's selection, so its result is already the
     * combined set and is passed up as it is.
     */
    public void onTagResult(ArrayList<String> tags) {
        selectedTags = new ArrayList<Tag>(Tag.listFromStrings(tags));
        returnTaggingResult();
    }


    /**
     * Each validation shows its own dialog when it fails; only after both pass does it chain or
     * finish.
     */
    public void done() {
        if (validateTagCount()) {
            if (validateTemperatureTag()) {
                if (isNextTagEditAvailable()) {
                    tagPrefixesEdit(tagPrefixEditItemIds);
                } else {
                    returnTaggingResult();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Asks before discarding; the negative button has no listener and only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_msg_tag_lost)
                .setNegativeButton(R.string.dialog_btn_negative_tag_lost, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callSuperOnBackPressed();
                    }
                })
                .show();
    }

    private void callSuperOnBackPressed() {
        // Default back handling finishes the screen without setting a result.
        super.onBackPressed();
    }

    /**
     * The minimum is checked before the maximum, so at most one message appears. Counts use the
     * filtered selection; for example, with minSelection 2 and one matching tag, the minimum
     * message shows 2.
     */
    private boolean validateTagCount() {
        boolean fullfilled = true;
        if (isUnderMinSelection()) {
            fullfilled = false;
            this.showValidateFieldsFailed(getString(R.string.under_min_tags_selection, tagPrefix.minSelection.toString()));
        } else if (isOverMaxSelection()) {
            fullfilled = false;
            this.showValidateFieldsFailed(getString(R.string.over_max_tags_selection, tagPrefix.maxSelection.toString()));
        }
        return fullfilled;
    }

    private boolean validateTemperatureTag() {
        // Returns true whenever the temperature check does not apply.
        if (!isTemperatureTagsAvailable()) {
            return true;
        }
        boolean foundTemperatureTag = false;

        for (String tagString : temperatureTagStrings) {
            if (selectedTags.contains(tagFromStringInput(tagString))) {
                foundTemperatureTag = true;
            }
        }

        if (!foundTemperatureTag)
        {
            this.showValidateFieldsFailed(getString(R.string.temperature_tag_not_selected));
        }

        return foundTemperatureTag;
    }

    private void showValidateFieldsFailed(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(this.tagPrefix.name)
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    private boolean isUnderMinSelection() {
        // A null minSelection or maxSelection means there is no bound on that side.
        return tagPrefix.minSelection != null && filteredSelectedTags().size() < tagPrefix.minSelection;
    }

    private boolean isOverMaxSelection() {
        return tagPrefix.maxSelection != null && filteredSelectedTags().size() > tagPrefix.maxSelection;
    }

    private void returnTaggingResult() {
        // An anonymous Intent subclass whose initializer adds the extra.
        setResult(RESULT_OK, new Intent() {{
            putExtra("tags", prepareSelectedTagsForIntentExtra());
        }});
        finish();
    }

    public boolean isNextTagEditAvailable() {
        // An empty queue means this is the last prefix to edit.
        return !tagPrefixEditItemIds.isEmpty();
    }

    /**
     * Opens a new instance for the next prefix, carrying the party id, the current selection and
     * the remaining queue; its result comes back through onActivityResult.
     */
    public void tagPrefixesEdit(final LinkedList<Integer> tagPrefixEditItems) {
        Intent intent = new Intent(this, ContactTagActivity_.class) {{
            putExtra("partyId", partyId);
            putExtra("tags", prepareSelectedTagsForIntentExtra());
            putExtra("tagPrefixEditItemIds", new ArrayList<>(tagPrefixEditItems));
        }};
        startActivityForResult(intent, REQUEST_CONTACT_TAG);
    }

    private ArrayList<String> prepareSelectedTagsForIntentExtra() {
        List<String> tagStrings = Tag.listToStringList(selectedTags);
        return new ArrayList<>(tagStrings);
    }

    public void addSelectedTag(String tagString)
    {
        int addedTag = this.addTags(tagString);
        if (addedTag > 0) {
            this.updateView();
        }

    }

    public void addTagClick(View button) {
        addNewTags();
    }

    public void addNewTags() {
        String newTagStrings = etNewTag.getText().toString();
        this.addNewTags(newTagStrings);
    }

    public void addNewTags(String tagStrings) {
        ArrayList<String> acceptTags = new ArrayList<>();
        // Splits on commas, trims each part and drops empty parts, so "a, ,b" adds a and b; the
        // field is cleared even when nothing was added.
        String[] tags = tagStrings.split(",");
        for (String tag: tags) {
            tag = tag.trim();
            if (tag.length() > 0) {
                acceptTags.add(tag);
            }
        }

        int addedTags = this.addTags(acceptTags.toArray(new String[acceptTags.size()]));
        if (addedTags > 0) {
            this.updateView();
        }
        etNewTag.setText("");

    }

    /**
     * Returns how many tags were really added. Tags already selected are skipped, and so are
     * repeats within the input, because contains sees earlier adds; with [a] selected, input a, b,
     * b adds only b and returns 1.
     */
    public int addTags(String... tagStrings) {
        List<Tag> tagsToAdd = new ArrayList();
        for (String tagString : tagStrings) {
            Tag tag = this.tagFromStringInput(tagString);
            tagsToAdd.add(tag);
        }

        int addedTags = 0;
        for (Tag tag : tagsToAdd) {
            if (!selectedTags.contains(tag)) {
                selectedTags.add(tag);
                addedTags += 1;
            }
        }

        return addedTags;
    }

    public void removeSelectedTag(String tagString) {
        Tag tag = this.tagFromStringInput(tagString);
        // Removes only the first equal tag, and re-renders only when something was removed.
        if (selectedTags.remove(tag)) {
            this.updateView();
        }
    }

    public Tag tagFromStringInput(String tagString)
    {
        // In prefix tagging the string is paired with the current prefix name, so it equals the
        // prefixed tags held in the lists.
        Tag tag = isNormalTagging() ? new Tag(tagString) : new Tag(tagPrefix.name, tagString);
        return tag;
    }

    /**
     * Tags of other prefixes stay in selectedTags and reach the result unchanged; this view of the
     * selection shows only the current prefix's tags.
     */
    public List<Tag> filteredSelectedTags() {
        return applyTagFilterForCurrentPrefix(selectedTags);
    }

}
