/*
 * Sets up the screen with data binding and a back-enabled action bar titled sign in, adds the
 * email/password fragment once, and treats Up as Back.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityEmailPasswordSignInBinding;
import com.telritia.eventx.fragment.FragmentSignInEmailPassword;
import com.telritia.eventx.helper.PreferenceManager;

/**
 * Sign-in / sign-up screen of the onboarding flow. It hosts FragmentSignInEmailPassword, which has
 * its own button; the last stored email, if any, prefills the form.
 */
public class ActivityEmailPasswordSignIn extends AppCompatActivity {
    ActivityEmailPasswordSignInBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_email_password_sign_in);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.sign_in);
        // The fragment is added only on first creation, because after a configuration change the
        // fragment manager restores it and adding it again would stack a second copy in
        // R.id.container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FragmentSignInEmailPassword.newInstance(PreferenceManager.getEmail(this)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's Up arrow arrives with the android.R.id.home id and is handled exactly
        // as Back, so it closes this screen rather than opening a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
