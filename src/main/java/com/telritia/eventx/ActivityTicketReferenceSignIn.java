package com.telritia.eventx;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.databinding.ActivityTicketReferenceSignInBinding;
import com.telritia.eventx.fragment.FragmentSignInTicketCode;

/**
 * Ticket-code flow. The steps (code, then email, then OTP or password) replace each other in
 * R.id.container and share the next button under it. ACTION_TYPE is "ticket_onboarding" (signed
 * out) or "ticket_binding" (signed in); TICKET_CODE prefills the code.
 */
public class ActivityTicketReferenceSignIn extends AppCompatActivity {
    public static final String ACCOUNT = "ACCOUNT";
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    public static final String ACTION_TYPE = "ACTION_TYPE";
    public static final String TICKET_CODE = "TICKET_CODE";

    ActivityTicketReferenceSignInBinding mBinding;
    String account;
    String accountType;
    String actionType;
    String ticketCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_reference_sign_in);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.btn_onboarding_redeem_access);
        account = getIntent().getStringExtra(ACCOUNT);
        accountType = getIntent().getStringExtra(ACCOUNT_TYPE);
        actionType = getIntent().getStringExtra(ACTION_TYPE);
        ticketCode = getIntent().getStringExtra(TICKET_CODE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, getFirstStep()).commit();
        }
    }

    /**
     * The step shown first: the ticket code alone.
     */
    protected Fragment getFirstStep() {
        return FragmentSignInTicketCode.newInstance(getNextButton(), account, accountType, actionType, ticketCode);
    }

    public Button getNextButton() {
        return mBinding.btnNext;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
