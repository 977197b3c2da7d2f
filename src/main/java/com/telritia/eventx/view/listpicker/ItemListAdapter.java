/*
 * Builds picker rows in code: RowViews creates a horizontal row of a square logo and a name and
 * keeps itself as the row's tag, and getView fills that holder from the Item at the position,
 * reusing it for recycled rows.
 */
package com.telritia.eventx.view.listpicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the item picker: the party's logo, when it has one, and its name. The adapter shows the
 * list it is given, so the picker's in-place filtering shows up after notifyDataSetChanged.
 */
public class ItemListAdapter extends ArrayAdapter<Item> {

    public ItemListAdapter(Context context, List<Item> items) {
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row carries the RowViews its constructor tagged it with, so only new rows
        // build views.
        RowViews row = convertView != null ? (RowViews) convertView.getTag() : new RowViews(getContext());
        Item item = getItem(position);
        row.name.setText(item.name());
        if (item.hasLogo()) {
            row.logo.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(item.getURI(getContext())).resize(row.logoSize, row.logoSize).centerInside().into(row.logo);
        } else {
            // A recycled row may still have a logo load running for its earlier item; cancelling
            // stops it from filling this row after it is cleared.
            Picasso.with(getContext()).cancelRequest(row.logo);
            row.logo.setImageDrawable(null);
            row.logo.setVisibility(View.GONE);
        }
        return row.root;
    }

    private static class RowViews {
        final LinearLayout root;
        final ImageView logo;
        final TextView name;
        final int logoSize;

        RowViews(Context context) {
            int padding = dp(context, 12);
            // Also passed to Picasso's resize, so the loaded logo is decoded at the view's pixel
            // size.
            logoSize = dp(context, 40);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            logo = new ImageView(context);
            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
            logoParams.setMarginEnd(padding);
            root.addView(logo, logoParams);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Width 0 with weight 1 gives the name all the width left after padding and logo.
            root.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.setTag(this);
        }

        private static int dp(Context context, int dp) {
            // The int cast rounds down: 12 dp at density 2.625 is 31.5, giving 31 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
