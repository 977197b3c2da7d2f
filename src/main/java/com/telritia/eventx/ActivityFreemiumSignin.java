/*
 * Builds the sign-in prompt with data binding and a back-enabled action bar, adds
 * FragmentFreemiumSignin on first creation only, and maps Up to Back.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityFreemiumSigninBinding;
import com.telritia.eventx.fragment.FragmentFreemiumSignin;

/**
 * Shown when a signed-out user opens an event module that needs an account. It hosts
 * FragmentFreemiumSignin, whose button starts the sign-in flow.
 */
public class ActivityFreemiumSignin extends AppCompatActivity {
    ActivityFreemiumSigninBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_freemium_signin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.sign_in);
        // On recreation the fragment manager brings the fragment back itself, so it is added only
        // when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FragmentFreemiumSignin.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up is handled as Back, so it closes this screen and returns to whatever opened it.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
