package com.telritia.eventx;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityLaunchBinding;
import com.telritia.eventx.fragment.FragmentSignIn;
import com.telritia.eventx.fragment.FragmentSignInEmail;

/**
 * Sign-in landing. The email step (FragmentSignInEmail) comes first in R.id.container and hands
 * over to the password step (FragmentSignInPassword); both drive the one next button below the
 * container. ACCOUNT and ACCOUNT_TYPE extras, when present, go to the email step.
 */
public class ActivityLaunch extends AppCompatActivity {
    ActivityLaunchBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_launch);
        getSupportActionBar().setTitle(R.string.sign_in);
        if (savedInstanceState == null) {
            String account = getIntent().getStringExtra(FragmentSignIn.BUNDLE_ACCOUNT);
            String accountType = getIntent().getStringExtra(FragmentSignIn.BUNDLE_ACCOUNT_TYPE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FragmentSignInEmail.newInstance(getNextButton(), account, accountType))
                    .commit();
        }
    }

    public Button getNextButton() {
        return mBinding.btnNext;
    }
}
