/*
 * A ConstraintLayout that inflates its data-bound layout and shows a list of strings as tags in a
 * HashtagView. updateDataSource copies the given tags into the view's own list and then rebinds
 * the tag view.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.BusinessMatchingEditViewBinding;
import com.greenfrvr.hashtagview.HashtagView;

import java.util.ArrayList;

public class BusinessMatchingEditView extends ConstraintLayout {

    BusinessMatchingEditViewBinding mViewBinding;
    /**
     * Created on the first update and reused afterwards. Because it is a copy, later changes to
     * the caller's list do not alter the displayed tags.
     */
    private ArrayList<String> dataSource;

    public BusinessMatchingEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.business_matching_edit_view, this, true);
    }

    public void updateDataSource(ArrayList<String> tags){
        if(dataSource == null){
            dataSource = new ArrayList<>();
        }
        // Clearing before adding makes each update replace the tags rather than append to them.
        dataSource.clear();
        dataSource.addAll(tags);

        reloadTagData();
    }

    private void reloadTagData(){
        // Selected and unselected states both render the plain tag text, so selection adds no
        // extra styling here.
        mViewBinding.bmHashtagView.setData(dataSource, new HashtagView.DataStateTransform<String>() {
            @Override
            public CharSequence prepareSelected(String item) {
                return new SpannableString(item);
            }

            @Override
            public CharSequence prepare(String item) {
                return new SpannableString(item);
            }
        });
    }
}
