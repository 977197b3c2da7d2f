package com.telritia.eventx.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telritia.eventx.model.api.Choice;
import com.telritia.eventx.model.api.Question;

import java.util.ArrayList;

/**
 * Rows of a choice question. The row layout's first text view (a CheckBox, RadioButton or
 * CheckedTextView for the single and multiple choice layouts) shows the choice and is checked when
 * the choice's id is selected.
 */
public class ChoiceAdapter extends ArrayAdapter<Choice> {

    private final int resource;
    private ArrayList<Integer> selectedChoiceIds;

    /**
     * The question is not needed to draw the rows: the layout passed in already tells single from
     * multiple choice.
     */
    public ChoiceAdapter(Context context, int resource, ArrayList<Choice> choices, ArrayList<Integer> selectedChoiceIds, Question question) {
        super(context, resource, choices);
        this.resource = resource;
        this.selectedChoiceIds = selectedChoiceIds;
    }

    public void setSelectedChoiceIds(ArrayList<Integer> selectedChoiceIds) {
        this.selectedChoiceIds = selectedChoiceIds;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Choice choice = getItem(position);
        boolean selected = selectedChoiceIds != null && selectedChoiceIds.contains(choice.id);

        TextView label = findTextView(row);
        if (label != null) {
            label.setText(choice.value);
            if (label instanceof Checkable) {
                ((Checkable) label).setChecked(selected);
                // The list handles the click, so the check mark must not take it.
                label.setClickable(false);
                label.setFocusable(false);
            }
        }
        row.setActivated(selected);
        return row;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
