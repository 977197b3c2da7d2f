// Stand-in for com.greenfrvr.hashtagview.HashtagView (com.greenfrvr:hashtag-view), which is not served
// here. Shows each data item as a tag (a TextView) in rows that wrap to the view's width. Tapping a
// tag calls the click listeners; once a select listener is registered the view is in selection mode,
// and a tap also toggles the tag's selection and calls the select listeners.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HashtagView extends ViewGroup {

    public interface TagsClickListener {
        void onItemClicked(Object item);
    }

    public interface TagsSelectListener {
        void onItemSelected(Object item, boolean selected);
    }

    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    /** Gives selected items their own text. */
    public interface DataStateTransform<T> extends DataTransform<T> {
        CharSequence prepareSelected(T item);
    }

    public interface DataSelector<T> {
        boolean preselect(T item);
    }

    private static final int TAG_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);
    private static final int SELECTED_COLOR = Color.rgb(0x90, 0xCA, 0xF9);

    private final List<TagsClickListener> clickListeners = new ArrayList<>();
    private final List<TagsSelectListener> selectListeners = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final List<Boolean> selected = new ArrayList<>();
    private DataTransform<Object> transform;
    private final int spacing;

    public HashtagView(Context context) {
        this(context, null);
    }

    /**
     * Only attrs reach ViewGroup here. The library's own attributes, such as rowGravity, rowMode,
     * tagTextColor and tagBackground, are not read, so tags always get the fixed look set in show
     * and rows always start at the left edge.
     */
    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public <T> void setData(List<T> list) {
        setData(list, null, null);
    }

    public <T> void setData(List<T> list, DataTransform<T> transform) {
        setData(list, transform, null);
    }

    /** Replaces the tags; the selection starts as the items the selector preselects. */
    @SuppressWarnings("unchecked")
    public <T> void setData(List<T> list, DataTransform<T> transform, DataSelector<T> selector) {
        this.transform = (DataTransform<Object>) transform;
        items.clear();
        selected.clear();
        removeAllViews();
        for (T item : list) {
            items.add(item);
            selected.add(selector != null && selector.preselect(item));
            addView(makeTag(items.size() - 1));
        }
    }

    public void addOnTagClickListener(TagsClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * In this stub, adding a select listener is what makes taps toggle selection; the library
     * turns selection on through its own selectionMode setting instead.
     */
    public void addOnTagSelectListener(TagsSelectListener listener) {
        selectListeners.add(listener);
    }

    /** The selected items, in display order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selected.get(i)) {
                result.add((T) items.get(i));
            }
        }
        return result;
    }

    private TextView makeTag(final int index) {
        TextView tag = new TextView(getContext());
        int pad = spacing * 2;
        tag.setPadding(pad, spacing, pad, spacing);
        tag.setTextColor(Color.BLACK);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagClicked(index);
            }
        });
        show(tag, index);
        return tag;
    }

    private void show(TextView tag, int index) {
        Object item = items.get(index);
        boolean isSelected = selected.get(index);
        CharSequence text;
        if (transform == null) {
            text = String.valueOf(item);
        } else if (isSelected && transform instanceof DataStateTransform) {
            text = ((DataStateTransform<Object>) transform).prepareSelected(item);
        } else {
            text = transform.prepare(item);
        }
        tag.setText(text);
        tag.setSelected(isSelected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(spacing * 3);
        background.setColor(isSelected ? SELECTED_COLOR : TAG_COLOR);
        tag.setBackground(background);
    }

    private void onTagClicked(int index) {
        Object item = items.get(index);
        for (TagsClickListener l : new ArrayList<>(clickListeners)) {
            l.onItemClicked(item);
        }
        // A click listener may have replaced the data (setData), leaving this tag gone.
        if (selectListeners.isEmpty() || index >= items.size() || items.get(index) != item) {
            return;
        }
        boolean now = !selected.get(index);
        selected.set(index, now);
        show((TextView) getChildAt(index), index);
        for (TagsSelectListener l : new ArrayList<>(selectListeners)) {
            l.onItemSelected(item, now);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int inner = available == Integer.MAX_VALUE ? available : available - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + spacing;
            if (x > 0 && x + w > inner) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + spacing);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth() + spacing;
            if (x > 0 && x + w > inner) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + spacing);
        }
    }
}
