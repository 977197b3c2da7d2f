/*
 * Shows a sign-in prompt whose button starts the onboarding flow from the host activity.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentFreemiumSignInBinding;
import com.telritia.eventx.helper.AppHelper;

public class FragmentFreemiumSignin extends Fragment {

    FragmentFreemiumSignInBinding mBinding;

    /**
     * Needs no arguments; the screen holds no state beyond its binding.
     */
    public static FragmentFreemiumSignin newInstance(){
        return new FragmentFreemiumSignin();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_freemium_sign_in, container, false);
        // The onboarding flow starts from the host activity, so the button only works while the
        // fragment is attached.
        mBinding.signinRequiredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.startOnBoardingFlow(getActivity());
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
