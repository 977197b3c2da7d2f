package com.telritia.eventx.adapter.lib;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder for a data-binding row. Adapters cast binding to the row's binding class.
 */
public class BaseBindingHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;

    public BaseBindingHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static BaseBindingHolder newInstance(ViewDataBinding binding) {
        return new BaseBindingHolder(binding);
    }
}
