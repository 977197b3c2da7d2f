/*
 * Builds list rows from a data-binding layout: getView makes or recovers a row's binding, hands it
 * to the subclass's bind with the item, then applies it at once.
 */
package com.telritia.eventx.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * A list adapter whose rows are data-binding layouts. Each row's binding is reused with its view;
 * subclasses fill it in bind.
 */
public abstract class DataBoundArrayAdapter<TModel, TViewModel extends ViewDataBinding> extends ArrayAdapter<TModel> {

    /**
     * ArrayAdapter keeps its resource private, so the layout is stored again here for inflating.
     */
    private final int layoutId;

    public DataBoundArrayAdapter(Context context, int resource, List<TModel> data) {
        super(context, resource, data);
        this.layoutId = resource;
    }

    protected abstract void bind(TViewModel binding, TModel item, int position);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view already carries its binding, which bind returns instead of inflating
        // anew.
        TViewModel binding = convertView == null
                ? DataBindingUtil.<TViewModel>inflate(LayoutInflater.from(getContext()), layoutId, parent, false)
                : DataBindingUtil.<TViewModel>bind(convertView);
        bind(binding, getItem(position), position);
        // Applies the bindings now rather than on the next frame, so the returned row already
        // shows this item.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
