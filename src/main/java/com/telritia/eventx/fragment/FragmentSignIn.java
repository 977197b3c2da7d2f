/*
 * Deprecated sign-in screen that offers email sign-in. In onCreate it reads the account and
 * account type extras from the host activity's intent, and it inflates its layout through data
 * binding. The email button replaces the host's container with FragmentSignInPassword_, animated
 * and added to the back stack.
 */
package com.telritia.eventx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.R;
import com.telritia.eventx.databinding.FragmentSignInBinding;

@Deprecated
public class FragmentSignIn extends Fragment {
    FragmentSignInBinding mBinding;

    public static final String BUNDLE_ACCOUNT = "ACCOUNT";
    public static final String BUNDLE_ACCOUNT_TYPE = "ACCOUNT_TYPE";

    String account;
    String accountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an attached host activity. Missing extras leave the fields null.
        account = getActivity().getIntent().getStringExtra(BUNDLE_ACCOUNT);
        accountType = getActivity().getIntent().getStringExtra(BUNDLE_ACCOUNT_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        mBinding.btnEmailSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goEmailLoginScreen();
            }
        });
        return mBinding.getRoot();
    }



    public void goEmailLoginScreen() {
        FragmentSignInPassword_ frag = new FragmentSignInPassword_();
        // Back returns here with the reverse animations. commitAllowingStateLoss commits even
        // after the host's state is saved, and in that case the transaction can be lost if the
        // activity is recreated.
        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out,
                R.anim.trans_right_in, R.anim.trans_right_out).replace(R.id.container, frag).addToBackStack(null).commitAllowingStateLoss();
        mBinding.btnEmailSignin.setEnabled(true);
    }
}
