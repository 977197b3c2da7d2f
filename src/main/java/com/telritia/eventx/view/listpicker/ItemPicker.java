/*
 * Dialog fragment that shows Item entries and filters them by a case-insensitive substring match
 * on each item's name. The constructor loads Item.getAllItems() into itemsList, the master list.
 * onCreateView copies that list into selectedItemsList, which the adapter displays and the click
 * handler indexes, so both must keep using the same list object. Each text change rebuilds
 * selectedItemsList from itemsList and tells the adapter to redraw. Taps reach a caller only after
 * setListener has been called.
 */
package com.telritia.eventx.view.listpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.telritia.eventx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A custom dialog that shows a searchable list of items.
 * Clicking on a list item passes it to the registered listener.
 */
public class ItemPicker extends DialogFragment {

    private ListView countryListView;
    private EditText searchEditText;
    private ItemListAdapter adapter;

    private ItemPickerListener listener;

    //all items that can be picked
    private List<Item> itemsList = new ArrayList<Item>();

    private Context context;

    private List<Item> selectedItemsList= new ArrayList<Item>();


    /**
     * Items are read once, at construction, so parties added to FragmentPartyList.parties later
     * appear only if setItemsList is called again.
     */
    public ItemPicker() {
        setItemsList(Item.getAllItems());
    }

    /**
     * Set the title to the list view
     * @param dialogTitle title of the dialog
     * @return custom item picker dialog
     */
    public static ItemPicker newInstance(String dialogTitle) {

        ItemPicker picker = new ItemPicker();
        // The title travels in the arguments bundle under "dialogTitle" and is read back in
        // onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", dialogTitle);
        picker.setArguments(bundle);
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_item_picker, null);

        Bundle args = getArguments();
        // The title and the fixed window size are applied only when arguments exist, so a picker
        // built with the plain constructor keeps the default dialog title and size.
        if (args != null) {
            String dialogTitle = args.getString("dialogTitle");
            getDialog().setTitle(dialogTitle);
            int width = getResources().getDimensionPixelSize(R.dimen.cp_dialog_width);
            int height = getResources().getDimensionPixelSize(R.dimen.cp_dialog_height);
            getDialog().getWindow().setLayout(width, height);

        }
        searchEditText = (EditText) view.findViewById(R.id.list_item_picker_search);
        countryListView = (ListView) view.findViewById(R.id.list_item_picker_listview);

        // This fresh copy of itemsList starts unfiltered, and filtering never removes anything
        // from the master list.
        selectedItemsList = new ArrayList<Item>(itemsList.size());
        selectedItemsList.addAll(itemsList);

        // The adapter holds this same list instance, which is why search clears and refills it in
        // place instead of assigning a new list.
        adapter = new ItemListAdapter(getActivity(), selectedItemsList);
        countryListView.setAdapter(adapter);

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null) {
                    // Position indexes the filtered list. For example, after typing "ab", position
                    // 0 is the first matching item, not the first of all items.
                    Item item = selectedItemsList.get(position);
                    listener.onSelectItem(item);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit. An empty string matches every name, so clearing
                // the box restores the full list.
                search(editable.toString());
            }
        });

        return view;
    }

    public void setListener(ItemPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Search the list according to the passed string
     * @param text string to search in the list
     */
    @SuppressLint("DefaultLocale")
    private void search(String text) {
        selectedItemsList.clear();

        for(Item item : itemsList) {
            // Both sides are lowercased with the English locale, so matching does not depend on
            // the device locale. For example, the search "xp" matches the name "Expo".
            if(item.name().toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH))) {
                selectedItemsList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Contents are replaced in place, keeping the same list object. The new entries show only
     * after the next onCreateView copies them.
     */
    public void setItemsList(List<Item> list) {
        itemsList.clear();
        itemsList.addAll(list);
    }
}
