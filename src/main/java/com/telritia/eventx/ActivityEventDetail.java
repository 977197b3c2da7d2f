package com.telritia.eventx;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityEventDetailBinding;
import com.telritia.eventx.fragment.FragmentEventDetail;
import com.telritia.eventx.model.MenuBar;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;

/**
 * Reads its party from the static EventXMainActivity.eventInfo. That value must be set before
 * this screen opens, because getTabBar is called on it without a null check.
 */
public class ActivityEventDetail extends SAActivity {
    ActivityEventDetailBinding mBinding;
    Booth mBooth;
    private MenuBar mMenuBar;
    Party mParty;
    int mPartyId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        setSupportActionBar(this.mBinding.toolbar);
        this.mParty = EventXMainActivity.eventInfo;
        this.mMenuBar = this.mParty.getTabBar(this);
        String keyString = this.mParty.getKeyString("banner_url");
        // The toolbar may not provide an action bar, so the title is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.mParty.name);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.pref_container, FragmentEventDetail.newInstance(this.mParty, this.mBooth, keyString, this.mMenuBar)).commit();
    }
}
