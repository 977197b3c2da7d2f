package com.telritia.eventx;

import androidx.fragment.app.Fragment;

import com.telritia.eventx.fragment.FragmentSignInTicketCodeEmail;

/**
 * Signed-out ticket flow that asks for the ticket code and the email on one step
 * (FragmentSignInTicketCodeEmail), then goes on to the password step.
 */
public class ActivityTicketReferenceEmailSignIn extends ActivityTicketReferenceSignIn {

    @Override
    protected Fragment getFirstStep() {
        return FragmentSignInTicketCodeEmail.newInstance(getNextButton(), account, accountType, actionType, ticketCode);
    }
}
