/*
 * Hosts a settings fragment under an Up-enabled action bar and runs a confirmed logout. The api,
 * db and helper fields are filled by the ActivityAppSetting_ subclass before any of this code
 * runs. logout queries the local contacts table for rows that are dirty and not destroyed, and
 * uses the result only to pick the dialog message. Every path, including a failed query, ends in
 * the same helper.logout call once the user confirms.
 */
package com.telritia.eventx;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.databinding.ActivityAppSettingBinding;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.fragment.FragmentSettings;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.model.api.Contact;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;

@EActivity
public class ActivityAppSetting extends SAActivity {
    @Bean
    ApiClient api;
    @Bean
    AppDB db;
    @Bean
    AppHelper helper;
    ActivityAppSettingBinding mBinding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A null bundle means first creation; after recreation the fragment manager restores the
        // fragment itself, and adding again would stack a second copy in pref_container.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pref_container, FragmentSettings.newInstance()).commit();
        }
    }

    /**
     * The action-bar Up button; it behaves exactly like Back.
     */
    @OptionsItem(android.R.id.home)
    public void navigateToMainContact() {
        onBackPressed();
    }

    /**
     * Logout always goes through a confirmation dialog, and nothing is logged out until the
     * positive button is pressed.
     */
    public void logout() {
        try {
            // Contacts with unsynced changes get a stronger warning before logout
            List<Contact> list = this.db.contacts.queryBuilder().where().eq("dirty", true).and().eq("destroyed", false).query();
            // A single matching row is enough to choose the sync warning; a null or empty result
            // gets the ordinary warning.
            if (list != null && list.size() != 0) {
                this.helper.showWarningDialog(R.string.log_out, R.string.logout_sync_warning, R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both branches and the error path pass false, so only the message text
                        // differs between the three dialogs.
                        ActivityAppSetting.this.helper.logout(ActivityAppSetting.this.api, false);
                    }
                });
            } else {
                this.helper.showWarningDialog(R.string.log_out, R.string.logout_warning, R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityAppSetting.this.helper.logout(ActivityAppSetting.this.api, false);
                    }
                });
            }
        } catch (SQLException e) {
            // When the query fails it is unknown whether unsynced contacts exist, and the plain
            // warning is shown anyway.
            e.printStackTrace();
            this.helper.showWarningDialog(R.string.log_out, R.string.logout_warning, R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityAppSetting.this.helper.logout(ActivityAppSetting.this.api, false);
                }
            });
        }
    }
}
