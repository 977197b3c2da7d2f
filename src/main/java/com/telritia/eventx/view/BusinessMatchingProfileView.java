/*
 * A ConstraintLayout that inflates a data-bound profile header and exposes setters for the
 * progress percentage, avatar image, profile name and completion text.
 */
package com.telritia.eventx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.BusinessMatchingProfileViewBinding;
import com.squareup.picasso.Picasso;

public class BusinessMatchingProfileView extends ConstraintLayout {

    BusinessMatchingProfileViewBinding mViewBinding;

    public BusinessMatchingProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.business_matching_profile_view, this, true);

    }

    public void updateProfileProgress(int progress){
        // Only the binding variable is set; the bound layout decides how the percentage is
        // displayed.
        mViewBinding.setPercentage(progress);
    }

    public void putAvatarUrlImage(String url){
        // A null or empty URL leaves the current avatar unchanged. Otherwise Picasso loads the
        // image asynchronously, passes it through CircleTransform and places it into the avatar
        // view.
        if (url != null  && !url.isEmpty()) {
            Picasso.with(getContext()).load(url).transform(new CircleTransform()).into(mViewBinding.bmAvatarImageView);
        }
    }

    public void setProfileName(String name){
        // Null and empty input both show empty text, which clears any earlier name instead of
        // leaving it in place.
        if(name == null || name.isEmpty()){
            name = "";
        }
        mViewBinding.profileNameTextView.setText(name);
    }

    public void setProfileCompletion(String completion){
        // Same rule as the name: null or empty clears the completion text.
        if(completion == null || completion.isEmpty()){
            completion = "";
        }
        mViewBinding.profileCompletionTextView.setText(completion);
    }
}
