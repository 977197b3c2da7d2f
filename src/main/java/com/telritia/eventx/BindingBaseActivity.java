package com.telritia.eventx;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of screens whose layout is set by id (AndroidAnnotations' setContentView(int)). For a
 * data-binding layout the content is inflated through its binding, kept in binding; for any other
 * layout binding stays null and the layout is set as usual.
 */
public class BindingBaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    protected T binding;

    @Override
    public void setContentView(int layoutResID) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        if (binding != null) {
            super.setContentView(binding.getRoot());
        } else {
            super.setContentView(layoutResID);
        }
    }
}
