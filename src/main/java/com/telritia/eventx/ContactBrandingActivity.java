/*
 * Shows a navigation drawer built for one party and its first booth. onCreate reads the intent
 * extras and titles the toolbar with the event name. getLocalData then loads the party from the
 * local database. On success ContactDrawerHelper wires the drawer; otherwise partyDataNotFound
 * handles a stale shortcut or finishes. Shortly after creation the right-hand (END) drawer is
 * opened, and the back key and a menu item close or toggle it.
 */
package com.telritia.eventx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.telritia.eventx.databinding.ActivityContactBrandingBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.ContactDrawerHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.ShortcutHelper;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Party;

import java.sql.SQLException;
import java.util.ArrayList;

@Deprecated
public class ContactBrandingActivity extends SABindingActivity<ActivityContactBrandingBinding> {

    /**
     * Filled by getLocalData; both are passed to ContactDrawerHelper only when the lookup
     * succeeds.
     */
    Party mParty;
    Booth mBooth;
    String eventName;
    boolean isFromShortCut;

    int partyId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setLayout( R.layout.activity_contact_branding );

        // A missing event_name leaves eventName null, which makes getLocalData skip the lookup and
        // return false; a missing partyId defaults to 0.
        eventName = getIntent().getStringExtra( "event_name" );
        partyId = getIntent().getIntExtra( "partyId", 0 );
        // True when started from a shortcut; this picks the dialog path in partyDataNotFound
        // instead of a silent finish.
        isFromShortCut = getIntent().getBooleanExtra( "independentLaunch", false );

        setSupportActionBar( mBinding.toolbar );

        ActionBar actionBar = getSupportActionBar();
        if( actionBar != null ) {
            actionBar.setDisplayHomeAsUpEnabled( true );
            actionBar.setTitle( eventName );
        }

        //initialize drawer layout
        if (getLocalData()) {
            ContactDrawerHelper.setUpNavigationDrawerClickListener( mParty, mBooth, this, mBinding.navigationDrawer );
        } else {
            partyDataNotFound( isFromShortCut );
        }


        // Opens the END drawer 240 ms after onCreate; the post is made whether or not the party
        // was found.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                mBinding.drawerLayout.openDrawer( Gravity.END );
            }
        }, 240 );

    }

    /**
     * A shortcut launch gets a non-cancelable dialog whose button removes the party's shortcuts,
     * finishes and prompts login if needed; any other launch finishes at once.
     */
    protected void partyDataNotFound(boolean isIndependentLaunch){

        if(isIndependentLaunch) {
            final AlertDialog dialog = DialogHelper.getDialog(this, R.string.shortcut_not_found_title, R.string.shortcut_not_found_desc, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Called with the same eventName and partyId that failed to load, so the
                    // shortcut that led here is removed.
                    ShortcutHelper.removePartyShorts(ContactBrandingActivity.this, eventName, partyId, false);

                    finish();

                    // The login prompt follows finish(), so a logged-out user lands on login
                    // rather than on an empty screen.
                    if (!AppUserStoreHelper.isLoggedin(ContactBrandingActivity.this)) {
                        AppHelper.promptLogin(ContactBrandingActivity.this);
                    }
                }
            });
            // Both flags force the user through the button, so the shortcut cleanup always runs
            // before the screen closes.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else {
            finish();
        }
    }

    /**
     * Returns true only when a party with at least one booth is found. For example, a party with
     * booths [A, B] sets mBooth to A.
     */
    public boolean getLocalData() {

        // Cleared first so a party from an earlier call never survives an empty eventName or a
        // failed query.
        mParty = null;
        if (!TextUtils.isEmpty( eventName )) {
            try {
                mParty = NativeDBHelper.getPartyById( ContactBrandingActivity.this, partyId );
            } catch (SQLException e) {
                // A database error counts the same as a missing party, so the caller falls through
                // to partyDataNotFound.
                return false;
            }
        }

        if( mParty != null ){
            // Copied into an ArrayList so that the first booth can be read by index.
            ArrayList<Booth> listBooth = new ArrayList<Booth>(mParty.booths);

            if( listBooth.size() != 0 ){
                mBooth = listBooth.get( 0 );
                return true;
            }
        }
        return false;
    }





    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press leaves the activity.
        if( mBinding.drawerLayout.isDrawerOpen( Gravity.END )){
            mBinding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.menu_branding, menu);

        // The toggle checks the END drawer's current state, so one item both opens and closes it.
        menu.findItem( R.id.action_right_drawer_toggle ).setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (mBinding.drawerLayout.isDrawerOpen( Gravity.END )) {
                    Log.d( "drawer", "drawer open" );
                    mBinding.drawerLayout.closeDrawer( Gravity.END );
                } else {
                    Log.d( "drawer", "drawer not open" );
                    mBinding.drawerLayout.openDrawer( Gravity.END );
                }

                // Returning false leaves the item click unconsumed by this listener.
                return false;
            }
        } );

        return super.onCreateOptionsMenu(menu);
    }


}
