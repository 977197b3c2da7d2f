/*
 * Abstract base for data-bound array adapters that adds a selectView hook, which subclasses
 * implement to mark the row at a position as selected or not. It keeps the context and resource in
 * package-visible fields.
 */
package com.telritia.eventx.lib;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class SelectableDataBoundArrayAdapter<TModel, TViewModel extends ViewDataBinding> extends DataBoundArrayAdapter<TModel, TViewModel> {

    Context context;
    int resource;

    public abstract void selectView(int position, boolean isSelected);

    public SelectableDataBoundArrayAdapter(Context context, int resource, List<TModel> data) {
        super(context, resource, data);
        this.context = context;
        this.resource = resource;
    }
}
