/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes for each of
 * the app's 88 bound layouts. A layout id first goes through a static sparse table to a dense
 * internal number from 1 to 88. getDataBinder then checks the root view's tag against the one
 * exact string expected for that layout and constructs the matching binding, splitting the
 * dispatch across two helpers in blocks of 50 numbers. A second table runs the other way, from tag
 * string to layout resource id, and a third turns binding variable ids into their names. All three
 * tables are filled once in static initializers and only read afterwards, so each layout must
 * appear in every table with identical tag text.
 */
package com.telritia.eventx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telritia.eventx.databinding.ActivityAppSettingBindingImpl;
import com.telritia.eventx.databinding.ActivityAttendeeListBindingImpl;
import com.telritia.eventx.databinding.ActivityAttendeeListEmptyStateBindingImpl;
import com.telritia.eventx.databinding.ActivityCameraBindingImpl;
import com.telritia.eventx.databinding.ActivityCamerasBindingImpl;
import com.telritia.eventx.databinding.ActivityCodeActivatePartyBindingImpl;
import com.telritia.eventx.databinding.ActivityConnectSalesforceBindingImpl;
import com.telritia.eventx.databinding.ActivityContactBrandingBindingImpl;
import com.telritia.eventx.databinding.ActivityContactContentConfirmBindingImpl;
import com.telritia.eventx.databinding.ActivityContactDetailsBindingImpl;
import com.telritia.eventx.databinding.ActivityContactEntryBindingImpl;
import com.telritia.eventx.databinding.ActivityContactEntryDetailsBindingImpl;
import com.telritia.eventx.databinding.ActivityContactEntryNamecardBindingImpl;
import com.telritia.eventx.databinding.ActivityContactErrorShowBindingImpl;
import com.telritia.eventx.databinding.ActivityContactFollowUpBindingImpl;
import com.telritia.eventx.databinding.ActivityContactListBindingImpl;
import com.telritia.eventx.databinding.ActivityContactListEmptyStateBindingImpl;
import com.telritia.eventx.databinding.ActivityContactListFilterBindingImpl;
import com.telritia.eventx.databinding.ActivityContactScanBindingImpl;
import com.telritia.eventx.databinding.ActivityContactScanOnlyBindingImpl;
import com.telritia.eventx.databinding.ActivityContactSimpleListBindingImpl;
import com.telritia.eventx.databinding.ActivityContactTagBindingImpl;
import com.telritia.eventx.databinding.ActivityCreatePartyBindingImpl;
import com.telritia.eventx.databinding.ActivityEmailPasswordSignInBindingImpl;
import com.telritia.eventx.databinding.ActivityEmailSignInBindingImpl;
import com.telritia.eventx.databinding.ActivityEventDetailBindingImpl;
import com.telritia.eventx.databinding.ActivityEventMainBindingImpl;
import com.telritia.eventx.databinding.ActivityEventMoreBindingImpl;
import com.telritia.eventx.databinding.ActivityEventxMainBindingImpl;
import com.telritia.eventx.databinding.ActivityFreemiumSigninBindingImpl;
import com.telritia.eventx.databinding.ActivityImageBindingImpl;
import com.telritia.eventx.databinding.ActivityInAppBrowserBindingImpl;
import com.telritia.eventx.databinding.ActivityLaunchBindingImpl;
import com.telritia.eventx.databinding.ActivityNamecardPreviewBindingImpl;
import com.telritia.eventx.databinding.ActivityNoteBindingImpl;
import com.telritia.eventx.databinding.ActivityNotificationListBindingImpl;
import com.telritia.eventx.databinding.ActivityNotificationListEmptyStateBindingImpl;
import com.telritia.eventx.databinding.ActivityPartyListBindingImpl;
import com.telritia.eventx.databinding.ActivityProfileBindingImpl;
import com.telritia.eventx.databinding.ActivityShowQrCodeBindingImpl;
import com.telritia.eventx.databinding.ActivitySignInBindingImpl;
import com.telritia.eventx.databinding.ActivitySplashBindingImpl;
import com.telritia.eventx.databinding.ActivityTagBindingImpl;
import com.telritia.eventx.databinding.ActivityTicketReferenceSignInBindingImpl;
import com.telritia.eventx.databinding.BusinessMatchingEditViewBindingImpl;
import com.telritia.eventx.databinding.BusinessMatchingProfileViewBindingImpl;
import com.telritia.eventx.databinding.CamerasSettingLayoutBindingImpl;
import com.telritia.eventx.databinding.ContactListTabItemBindingImpl;
import com.telritia.eventx.databinding.EventListEmptyLayoutBindingImpl;
import com.telritia.eventx.databinding.ExchangeContactViewBindingImpl;
import com.telritia.eventx.databinding.FragmentContactDetailsCompanyBindingImpl;
import com.telritia.eventx.databinding.FragmentContactDetailsNoteBindingImpl;
import com.telritia.eventx.databinding.FragmentContactDetailsProfileBindingImpl;
import com.telritia.eventx.databinding.FragmentContactListBindingImpl;
import com.telritia.eventx.databinding.FragmentCustomQuestionStepBindingImpl;
import com.telritia.eventx.databinding.FragmentEmailInputBindingImpl;
import com.telritia.eventx.databinding.FragmentEmailPasswordInputBindingImpl;
import com.telritia.eventx.databinding.FragmentEventDetailBindingImpl;
import com.telritia.eventx.databinding.FragmentEventMoreBindingImpl;
import com.telritia.eventx.databinding.FragmentEventShowQrCodeBindingImpl;
import com.telritia.eventx.databinding.FragmentFreemiumSignInBindingImpl;
import com.telritia.eventx.databinding.FragmentInAppBrowserBindingImpl;
import com.telritia.eventx.databinding.FragmentInAppBrowserDiglogBindingImpl;
import com.telritia.eventx.databinding.FragmentOauthWeviewBindingImpl;
import com.telritia.eventx.databinding.FragmentPartyListBindingImpl;
import com.telritia.eventx.databinding.FragmentPasswordInputBindingImpl;
import com.telritia.eventx.databinding.FragmentShowQrCodeBindingImpl;
import com.telritia.eventx.databinding.FragmentSignInBindingImpl;
import com.telritia.eventx.databinding.FragmentTicketCodeEmailInputBindingImpl;
import com.telritia.eventx.databinding.FragmentTicketCodeInputBindingImpl;
import com.telritia.eventx.databinding.FragmentTicketEmailInputBindingImpl;
import com.telritia.eventx.databinding.FragmentTicketOtpInputBindingImpl;
import com.telritia.eventx.databinding.FragmentTicketPasswordInputBindingImpl;
import com.telritia.eventx.databinding.InternetErrorLayoutBindingImpl;
import com.telritia.eventx.databinding.ItemAttendeeBindingImpl;
import com.telritia.eventx.databinding.ItemCameraGalleryBindingImpl;
import com.telritia.eventx.databinding.ItemContactBindingImpl;
import com.telritia.eventx.databinding.ItemContactFollowUpBtnBindingImpl;
import com.telritia.eventx.databinding.ItemContactHeaderBindingImpl;
import com.telritia.eventx.databinding.ItemContactNamecardImgBindingImpl;
import com.telritia.eventx.databinding.ItemContactOthersBindingImpl;
import com.telritia.eventx.databinding.ItemEventMoreMenuBindingImpl;
import com.telritia.eventx.databinding.ItemLoadingBindingImpl;
import com.telritia.eventx.databinding.ItemNotificationBindingImpl;
import com.telritia.eventx.databinding.ItemPartyBindingImpl;
import com.telritia.eventx.databinding.MainThemeColorTabItemBindingImpl;
import com.telritia.eventx.databinding.ScanQuotaViewBindingImpl;
import com.telritia.eventx.databinding.StatusBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every method reads the static tables or builds a new object, so one
 * instance behaves like any other and each lookup depends only on its arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats 0 as "not a layout of this mapper". Numbering a layout 0 would make it
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYAPPSETTING = 1;

  /**
   * Each constant is used in exactly two places: its put into INTERNAL_LAYOUT_ID_LOOKUP and its
   * case in one of the two helper switches. The numbers follow the alphabetical order of the
   * layout file names and have no gaps.
   */
  private static final int LAYOUT_ACTIVITYATTENDEELIST = 2;

  private static final int LAYOUT_ACTIVITYATTENDEELISTEMPTYSTATE = 3;

  private static final int LAYOUT_ACTIVITYCAMERA = 4;

  private static final int LAYOUT_ACTIVITYCAMERAS = 5;

  private static final int LAYOUT_ACTIVITYCODEACTIVATEPARTY = 6;

  private static final int LAYOUT_ACTIVITYCONNECTSALESFORCE = 7;

  private static final int LAYOUT_ACTIVITYCONTACTBRANDING = 8;

  private static final int LAYOUT_ACTIVITYCONTACTCONTENTCONFIRM = 9;

  private static final int LAYOUT_ACTIVITYCONTACTDETAILS = 10;

  private static final int LAYOUT_ACTIVITYCONTACTENTRY = 11;

  private static final int LAYOUT_ACTIVITYCONTACTENTRYDETAILS = 12;

  private static final int LAYOUT_ACTIVITYCONTACTENTRYNAMECARD = 13;

  private static final int LAYOUT_ACTIVITYCONTACTERRORSHOW = 14;

  private static final int LAYOUT_ACTIVITYCONTACTFOLLOWUP = 15;

  private static final int LAYOUT_ACTIVITYCONTACTLIST = 16;

  private static final int LAYOUT_ACTIVITYCONTACTLISTEMPTYSTATE = 17;

  private static final int LAYOUT_ACTIVITYCONTACTLISTFILTER = 18;

  private static final int LAYOUT_ACTIVITYCONTACTSCAN = 19;

  private static final int LAYOUT_ACTIVITYCONTACTSCANONLY = 20;

  private static final int LAYOUT_ACTIVITYCONTACTSIMPLELIST = 21;

  private static final int LAYOUT_ACTIVITYCONTACTTAG = 22;

  private static final int LAYOUT_ACTIVITYCREATEPARTY = 23;

  private static final int LAYOUT_ACTIVITYEMAILPASSWORDSIGNIN = 24;

  /**
   * The activity_ numbers run from 1 to 44. The numbering then continues through the business_,
   * cameras_, contact_, event_ and exchange_ names without restarting, because order is purely by
   * layout name.
   */
  private static final int LAYOUT_ACTIVITYEMAILSIGNIN = 25;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 26;

  private static final int LAYOUT_ACTIVITYEVENTMAIN = 27;

  private static final int LAYOUT_ACTIVITYEVENTMORE = 28;

  private static final int LAYOUT_ACTIVITYEVENTXMAIN = 29;

  private static final int LAYOUT_ACTIVITYFREEMIUMSIGNIN = 30;

  private static final int LAYOUT_ACTIVITYIMAGE = 31;

  private static final int LAYOUT_ACTIVITYINAPPBROWSER = 32;

  private static final int LAYOUT_ACTIVITYLAUNCH = 33;

  private static final int LAYOUT_ACTIVITYNAMECARDPREVIEW = 34;

  private static final int LAYOUT_ACTIVITYNOTE = 35;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLIST = 36;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONLISTEMPTYSTATE = 37;

  private static final int LAYOUT_ACTIVITYPARTYLIST = 38;

  private static final int LAYOUT_ACTIVITYPROFILE = 39;

  private static final int LAYOUT_ACTIVITYSHOWQRCODE = 40;

  private static final int LAYOUT_ACTIVITYSIGNIN = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYTAG = 43;

  private static final int LAYOUT_ACTIVITYTICKETREFERENCESIGNIN = 44;

  /**
   * The numbering crosses from the activity_ layouts to the other prefixes here. Which helper
   * handles a layout depends only on its number, so 45 through 50 still go to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_BUSINESSMATCHINGEDITVIEW = 45;

  private static final int LAYOUT_BUSINESSMATCHINGPROFILEVIEW = 46;

  private static final int LAYOUT_CAMERASSETTINGLAYOUT = 47;

  private static final int LAYOUT_CONTACTLISTTABITEM = 48;

  private static final int LAYOUT_EVENTLISTEMPTYLAYOUT = 49;

  /**
   * This is the last number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   * Inserting a layout earlier in alphabetical order would push this one to 51, and its case would
   * then have to move to the second helper or it would reach that helper's return null.
   */
  private static final int LAYOUT_EXCHANGECONTACTVIEW = 50;

  /**
   * This is the first number routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   * Everything from here through 88 must have its case in that second helper.
   */
  private static final int LAYOUT_FRAGMENTCONTACTDETAILSCOMPANY = 51;

  private static final int LAYOUT_FRAGMENTCONTACTDETAILSNOTE = 52;

  private static final int LAYOUT_FRAGMENTCONTACTDETAILSPROFILE = 53;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 54;

  private static final int LAYOUT_FRAGMENTCUSTOMQUESTIONSTEP = 55;

  private static final int LAYOUT_FRAGMENTEMAILINPUT = 56;

  private static final int LAYOUT_FRAGMENTEMAILPASSWORDINPUT = 57;

  private static final int LAYOUT_FRAGMENTEVENTDETAIL = 58;

  private static final int LAYOUT_FRAGMENTEVENTMORE = 59;

  private static final int LAYOUT_FRAGMENTEVENTSHOWQRCODE = 60;

  private static final int LAYOUT_FRAGMENTFREEMIUMSIGNIN = 61;

  private static final int LAYOUT_FRAGMENTINAPPBROWSER = 62;

  private static final int LAYOUT_FRAGMENTINAPPBROWSERDIGLOG = 63;

  private static final int LAYOUT_FRAGMENTOAUTHWEVIEW = 64;

  private static final int LAYOUT_FRAGMENTPARTYLIST = 65;

  private static final int LAYOUT_FRAGMENTPASSWORDINPUT = 66;

  private static final int LAYOUT_FRAGMENTSHOWQRCODE = 67;

  private static final int LAYOUT_FRAGMENTSIGNIN = 68;

  private static final int LAYOUT_FRAGMENTTICKETCODEEMAILINPUT = 69;

  private static final int LAYOUT_FRAGMENTTICKETCODEINPUT = 70;

  private static final int LAYOUT_FRAGMENTTICKETEMAILINPUT = 71;

  private static final int LAYOUT_FRAGMENTTICKETOTPINPUT = 72;

  private static final int LAYOUT_FRAGMENTTICKETPASSWORDINPUT = 73;

  /**
   * The numbering runs from the fragment_ names on to internet_, item_, main_, scan_ and status_
   * names, still in alphabetical order and still inside the second block of 50.
   */
  private static final int LAYOUT_INTERNETERRORLAYOUT = 74;

  private static final int LAYOUT_ITEMATTENDEE = 75;

  private static final int LAYOUT_ITEMCAMERAGALLERY = 76;

  private static final int LAYOUT_ITEMCONTACT = 77;

  private static final int LAYOUT_ITEMCONTACTFOLLOWUPBTN = 78;

  private static final int LAYOUT_ITEMCONTACTHEADER = 79;

  private static final int LAYOUT_ITEMCONTACTNAMECARDIMG = 80;

  private static final int LAYOUT_ITEMCONTACTOTHERS = 81;

  private static final int LAYOUT_ITEMEVENTMOREMENU = 82;

  private static final int LAYOUT_ITEMLOADING = 83;

  private static final int LAYOUT_ITEMNOTIFICATION = 84;

  private static final int LAYOUT_ITEMPARTY = 85;

  private static final int LAYOUT_MAINTHEMECOLORTABITEM = 86;

  private static final int LAYOUT_SCANQUOTAVIEW = 87;

  /**
   * This is the highest internal number, and (88 - 1) / 50 = 1. A layout numbered 101 or more
   * would yield bucket 2, which getDataBinder's switch has no case for, so that layout would get
   * null instead of a binding.
   */
  private static final int LAYOUT_STATUSBAR = 88;

  /**
   * The keys are R.layout resource ids, which are large, sparse integers, so a sparse map is used
   * instead of indexing an array by them. The initial capacity of 88 equals the number of entries
   * added below, so the static block fills it without growing the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Every layout constant gets one entry here. A layout left out would map to 0, and
    // getDataBinder would then return null for it silently rather than throw. The static block
    // runs once, when the class is initialized, and the table is only read after that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_setting, LAYOUT_ACTIVITYAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendee_list, LAYOUT_ACTIVITYATTENDEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attendee_list_empty_state, LAYOUT_ACTIVITYATTENDEELISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cameras, LAYOUT_ACTIVITYCAMERAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_activate_party, LAYOUT_ACTIVITYCODEACTIVATEPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_salesforce, LAYOUT_ACTIVITYCONNECTSALESFORCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_branding, LAYOUT_ACTIVITYCONTACTBRANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_content_confirm, LAYOUT_ACTIVITYCONTACTCONTENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_details, LAYOUT_ACTIVITYCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_entry, LAYOUT_ACTIVITYCONTACTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_entry_details, LAYOUT_ACTIVITYCONTACTENTRYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_entry_namecard, LAYOUT_ACTIVITYCONTACTENTRYNAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_error_show, LAYOUT_ACTIVITYCONTACTERRORSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_follow_up, LAYOUT_ACTIVITYCONTACTFOLLOWUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_list, LAYOUT_ACTIVITYCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_list_empty_state, LAYOUT_ACTIVITYCONTACTLISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_list_filter, LAYOUT_ACTIVITYCONTACTLISTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_scan, LAYOUT_ACTIVITYCONTACTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_scan_only, LAYOUT_ACTIVITYCONTACTSCANONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_simple_list, LAYOUT_ACTIVITYCONTACTSIMPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_tag, LAYOUT_ACTIVITYCONTACTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_party, LAYOUT_ACTIVITYCREATEPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_password_sign_in, LAYOUT_ACTIVITYEMAILPASSWORDSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_sign_in, LAYOUT_ACTIVITYEMAILSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_main, LAYOUT_ACTIVITYEVENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_more, LAYOUT_ACTIVITYEVENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eventx_main, LAYOUT_ACTIVITYEVENTXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_freemium_signin, LAYOUT_ACTIVITYFREEMIUMSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_in_app_browser, LAYOUT_ACTIVITYINAPPBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_namecard_preview, LAYOUT_ACTIVITYNAMECARDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list, LAYOUT_ACTIVITYNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_list_empty_state, LAYOUT_ACTIVITYNOTIFICATIONLISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_party_list, LAYOUT_ACTIVITYPARTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_qr_code, LAYOUT_ACTIVITYSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag, LAYOUT_ACTIVITYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_reference_sign_in, LAYOUT_ACTIVITYTICKETREFERENCESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_matching_edit_view, LAYOUT_BUSINESSMATCHINGEDITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_matching_profile_view, LAYOUT_BUSINESSMATCHINGPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cameras_setting_layout, LAYOUT_CAMERASSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_tab_item, LAYOUT_CONTACTLISTTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_list_empty_layout, LAYOUT_EVENTLISTEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exchange_contact_view, LAYOUT_EXCHANGECONTACTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_details_company, LAYOUT_FRAGMENTCONTACTDETAILSCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_details_note, LAYOUT_FRAGMENTCONTACTDETAILSNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_details_profile, LAYOUT_FRAGMENTCONTACTDETAILSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_question_step, LAYOUT_FRAGMENTCUSTOMQUESTIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_input, LAYOUT_FRAGMENTEMAILINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_password_input, LAYOUT_FRAGMENTEMAILPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_more, LAYOUT_FRAGMENTEVENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_show_qr_code, LAYOUT_FRAGMENTEVENTSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_freemium_sign_in, LAYOUT_FRAGMENTFREEMIUMSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_browser, LAYOUT_FRAGMENTINAPPBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_app_browser_diglog, LAYOUT_FRAGMENTINAPPBROWSERDIGLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oauth_weview, LAYOUT_FRAGMENTOAUTHWEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_party_list, LAYOUT_FRAGMENTPARTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_input, LAYOUT_FRAGMENTPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_qr_code, LAYOUT_FRAGMENTSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_code_email_input, LAYOUT_FRAGMENTTICKETCODEEMAILINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_code_input, LAYOUT_FRAGMENTTICKETCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_email_input, LAYOUT_FRAGMENTTICKETEMAILINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_otp_input, LAYOUT_FRAGMENTTICKETOTPINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_password_input, LAYOUT_FRAGMENTTICKETPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.internet_error_layout, LAYOUT_INTERNETERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attendee, LAYOUT_ITEMATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_gallery, LAYOUT_ITEMCAMERAGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_follow_up_btn, LAYOUT_ITEMCONTACTFOLLOWUPBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_header, LAYOUT_ITEMCONTACTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_namecard_img, LAYOUT_ITEMCONTACTNAMECARDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_others, LAYOUT_ITEMCONTACTOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_more_menu, LAYOUT_ITEMEVENTMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_party, LAYOUT_ITEMPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_theme_color_tab_item, LAYOUT_MAINTHEMECOLORTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_quota_view, LAYOUT_SCANQUOTAVIEW);
    // This is the final put, so the table holds all 88 layouts. The same 88 names appear again as
    // tag strings in the helper switches and in InnerLayoutIdLookup, and all three lists must
    // agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_bar, LAYOUT_STATUSBAR);
  }

  /**
   * Handles internal numbers 1 through 50. Each case accepts the view only when its tag equals
   * that layout's exact tag string; a match builds a fresh binding over the single root view. A
   * mismatch throws IllegalArgumentException naming the layout and the tag received. equals is
   * called on the string literal, so a tag of another type simply fails the test. A number with no
   * case here falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Java switches on an int value, so the order of the cases does not affect which one runs.
    // They are listed in numeric order, 1 to 50, only for readability.
    switch (internalId) {
      case  LAYOUT_ACTIVITYAPPSETTING: {
        // The view passes only with the exact text shown, including the "layout/" prefix and the
        // "_0" ending. For example, "activity_app_setting_0" without the prefix, or any other
        // suffix, reaches the throw below.
        if ("layout/activity_app_setting_0".equals(tag)) {
          // A new binding object is built on every call; nothing shown caches or reuses bindings.
          // The component argument is passed to the constructor as received.
          return new ActivityAppSettingBindingImpl(component, view);
        }
        // Concatenation prints the tag through its toString, so a tag of another type shows its
        // own text in the message. When called through getDataBinder the tag is never null here,
        // because null was rejected earlier.
        throw new IllegalArgumentException("The tag for activity_app_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENDEELIST: {
        if ("layout/activity_attendee_list_0".equals(tag)) {
          return new ActivityAttendeeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendee_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTENDEELISTEMPTYSTATE: {
        if ("layout/activity_attendee_list_empty_state_0".equals(tag)) {
          return new ActivityAttendeeListEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attendee_list_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAS: {
        if ("layout/activity_cameras_0".equals(tag)) {
          return new ActivityCamerasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cameras is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEACTIVATEPARTY: {
        if ("layout/activity_code_activate_party_0".equals(tag)) {
          return new ActivityCodeActivatePartyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_activate_party is invalid. Received: " + tag);
      }
      // This case follows the same pattern as every other case: test the tag string, then
      // construct the binding or throw. Its internal number is 7.
      case  LAYOUT_ACTIVITYCONNECTSALESFORCE: {
        if ("layout/activity_connect_salesforce_0".equals(tag)) {
          return new ActivityConnectSalesforceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_salesforce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTBRANDING: {
        if ("layout/activity_contact_branding_0".equals(tag)) {
          return new ActivityContactBrandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_branding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTCONTENTCONFIRM: {
        if ("layout/activity_contact_content_confirm_0".equals(tag)) {
          return new ActivityContactContentConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_content_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTDETAILS: {
        if ("layout/activity_contact_details_0".equals(tag)) {
          return new ActivityContactDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTENTRY: {
        if ("layout/activity_contact_entry_0".equals(tag)) {
          return new ActivityContactEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTENTRYDETAILS: {
        if ("layout/activity_contact_entry_details_0".equals(tag)) {
          return new ActivityContactEntryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_entry_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTENTRYNAMECARD: {
        if ("layout/activity_contact_entry_namecard_0".equals(tag)) {
          return new ActivityContactEntryNamecardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_entry_namecard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTERRORSHOW: {
        if ("layout/activity_contact_error_show_0".equals(tag)) {
          return new ActivityContactErrorShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_error_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTFOLLOWUP: {
        if ("layout/activity_contact_follow_up_0".equals(tag)) {
          return new ActivityContactFollowUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_follow_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTLIST: {
        if ("layout/activity_contact_list_0".equals(tag)) {
          return new ActivityContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTLISTEMPTYSTATE: {
        if ("layout/activity_contact_list_empty_state_0".equals(tag)) {
          return new ActivityContactListEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTLISTFILTER: {
        if ("layout/activity_contact_list_filter_0".equals(tag)) {
          return new ActivityContactListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTSCAN: {
        if ("layout/activity_contact_scan_0".equals(tag)) {
          return new ActivityContactScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTSCANONLY: {
        if ("layout/activity_contact_scan_only_0".equals(tag)) {
          return new ActivityContactScanOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_scan_only is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTSIMPLELIST: {
        if ("layout/activity_contact_simple_list_0".equals(tag)) {
          return new ActivityContactSimpleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_simple_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTTAG: {
        if ("layout/activity_contact_tag_0".equals(tag)) {
          return new ActivityContactTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPARTY: {
        if ("layout/activity_create_party_0".equals(tag)) {
          return new ActivityCreatePartyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_party is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILPASSWORDSIGNIN: {
        if ("layout/activity_email_password_sign_in_0".equals(tag)) {
          return new ActivityEmailPasswordSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_password_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILSIGNIN: {
        if ("layout/activity_email_sign_in_0".equals(tag)) {
          return new ActivityEmailSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTDETAIL: {
        if ("layout/activity_event_detail_0".equals(tag)) {
          return new ActivityEventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTMAIN: {
        if ("layout/activity_event_main_0".equals(tag)) {
          return new ActivityEventMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTMORE: {
        if ("layout/activity_event_more_0".equals(tag)) {
          return new ActivityEventMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_more is invalid. Received: " + tag);
      }
      // This tag differs from activity_event_main's tag only by the extra "x". The two cases
      // compare different literals, so a view tagged for one layout is rejected by the other.
      case  LAYOUT_ACTIVITYEVENTXMAIN: {
        if ("layout/activity_eventx_main_0".equals(tag)) {
          return new ActivityEventxMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eventx_main is invalid. Received: " + tag);
      }
      // This tag spells "signin" as one word, while the fragment layout at 61 uses "sign_in". Each
      // string must be copied exactly from its layout name.
      case  LAYOUT_ACTIVITYFREEMIUMSIGNIN: {
        if ("layout/activity_freemium_signin_0".equals(tag)) {
          return new ActivityFreemiumSigninBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_freemium_signin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGE: {
        if ("layout/activity_image_0".equals(tag)) {
          return new ActivityImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINAPPBROWSER: {
        if ("layout/activity_in_app_browser_0".equals(tag)) {
          return new ActivityInAppBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_app_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCH: {
        if ("layout/activity_launch_0".equals(tag)) {
          return new ActivityLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAMECARDPREVIEW: {
        if ("layout/activity_namecard_preview_0".equals(tag)) {
          return new ActivityNamecardPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_namecard_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          return new ActivityNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONLIST: {
        if ("layout/activity_notification_list_0".equals(tag)) {
          return new ActivityNotificationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONLISTEMPTYSTATE: {
        if ("layout/activity_notification_list_empty_state_0".equals(tag)) {
          return new ActivityNotificationListEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_list_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARTYLIST: {
        if ("layout/activity_party_list_0".equals(tag)) {
          return new ActivityPartyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_party_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWQRCODE: {
        if ("layout/activity_show_qr_code_0".equals(tag)) {
          return new ActivityShowQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAG: {
        if ("layout/activity_tag_0".equals(tag)) {
          return new ActivityTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETREFERENCESIGNIN: {
        if ("layout/activity_ticket_reference_sign_in_0".equals(tag)) {
          return new ActivityTicketReferenceSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_reference_sign_in is invalid. Received: " + tag);
      }
      // This is the first case after the activity_ layouts. It sits in this helper because its
      // number, 45, is at most 50, not because of its name.
      case  LAYOUT_BUSINESSMATCHINGEDITVIEW: {
        if ("layout/business_matching_edit_view_0".equals(tag)) {
          return new BusinessMatchingEditViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_matching_edit_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BUSINESSMATCHINGPROFILEVIEW: {
        if ("layout/business_matching_profile_view_0".equals(tag)) {
          return new BusinessMatchingProfileViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_matching_profile_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERASSETTINGLAYOUT: {
        if ("layout/cameras_setting_layout_0".equals(tag)) {
          return new CamerasSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cameras_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTLISTTABITEM: {
        if ("layout/contact_list_tab_item_0".equals(tag)) {
          return new ContactListTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_list_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTLISTEMPTYLAYOUT: {
        if ("layout/event_list_empty_layout_0".equals(tag)) {
          return new EventListEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_list_empty_layout is invalid. Received: " + tag);
      }
      // This is internal number 50, the last case in this helper. A layout renumbered past 50
      // needs its case moved into internalGetViewDataBinding1.
      case  LAYOUT_EXCHANGECONTACTVIEW: {
        if ("layout/exchange_contact_view_0".equals(tag)) {
          return new ExchangeContactViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exchange_contact_view is invalid. Received: " + tag);
      }
    }
    // This line is reached only when internalId has no case above. getDataBinder sends only
    // numbers 1 to 50 here, and each of those has a case, so null comes back only if this method
    // is called directly with another number.
    return null;
  }

  /**
   * Handles internal numbers 51 through 88, selected by getDataBinder when (internalId - 1) / 50
   * is 1. The per-case contract matches internalGetViewDataBinding0: an exact tag match constructs
   * the binding, and any other tag throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 51 to 88 in numeric order. Every number in that range has a case, so the
    // closing return null is reached only on a direct call with a number outside it.
    switch (internalId) {
      // This is internal number 51, the first one routed here, because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTCONTACTDETAILSCOMPANY: {
        if ("layout/fragment_contact_details_company_0".equals(tag)) {
          return new FragmentContactDetailsCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_details_company is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDETAILSNOTE: {
        if ("layout/fragment_contact_details_note_0".equals(tag)) {
          return new FragmentContactDetailsNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_details_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDETAILSPROFILE: {
        if ("layout/fragment_contact_details_profile_0".equals(tag)) {
          return new FragmentContactDetailsProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_details_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new FragmentContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMQUESTIONSTEP: {
        if ("layout/fragment_custom_question_step_0".equals(tag)) {
          return new FragmentCustomQuestionStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_question_step is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILINPUT: {
        if ("layout/fragment_email_input_0".equals(tag)) {
          return new FragmentEmailInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILPASSWORDINPUT: {
        if ("layout/fragment_email_password_input_0".equals(tag)) {
          return new FragmentEmailPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTDETAIL: {
        if ("layout/fragment_event_detail_0".equals(tag)) {
          return new FragmentEventDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTMORE: {
        if ("layout/fragment_event_more_0".equals(tag)) {
          return new FragmentEventMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTSHOWQRCODE: {
        if ("layout/fragment_event_show_qr_code_0".equals(tag)) {
          return new FragmentEventShowQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_show_qr_code is invalid. Received: " + tag);
      }
      // This tag uses "sign_in" with an underscore, unlike the activity layout's "signin". Copying
      // one spelling into the other case would make every view of this layout throw.
      case  LAYOUT_FRAGMENTFREEMIUMSIGNIN: {
        if ("layout/fragment_freemium_sign_in_0".equals(tag)) {
          return new FragmentFreemiumSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_freemium_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINAPPBROWSER: {
        if ("layout/fragment_in_app_browser_0".equals(tag)) {
          return new FragmentInAppBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_browser is invalid. Received: " + tag);
      }
      // The tag text follows the layout name exactly as it stands, "diglog" included. Correcting
      // the spelling in only one place would break the match with the views of this layout.
      case  LAYOUT_FRAGMENTINAPPBROWSERDIGLOG: {
        if ("layout/fragment_in_app_browser_diglog_0".equals(tag)) {
          return new FragmentInAppBrowserDiglogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_browser_diglog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOAUTHWEVIEW: {
        if ("layout/fragment_oauth_weview_0".equals(tag)) {
          return new FragmentOauthWeviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oauth_weview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTYLIST: {
        if ("layout/fragment_party_list_0".equals(tag)) {
          return new FragmentPartyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_party_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDINPUT: {
        if ("layout/fragment_password_input_0".equals(tag)) {
          return new FragmentPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWQRCODE: {
        if ("layout/fragment_show_qr_code_0".equals(tag)) {
          return new FragmentShowQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_sign_in_0".equals(tag)) {
          return new FragmentSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETCODEEMAILINPUT: {
        if ("layout/fragment_ticket_code_email_input_0".equals(tag)) {
          return new FragmentTicketCodeEmailInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_code_email_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETCODEINPUT: {
        if ("layout/fragment_ticket_code_input_0".equals(tag)) {
          return new FragmentTicketCodeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_code_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETEMAILINPUT: {
        if ("layout/fragment_ticket_email_input_0".equals(tag)) {
          return new FragmentTicketEmailInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_email_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETOTPINPUT: {
        if ("layout/fragment_ticket_otp_input_0".equals(tag)) {
          return new FragmentTicketOtpInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_otp_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTICKETPASSWORDINPUT: {
        if ("layout/fragment_ticket_password_input_0".equals(tag)) {
          return new FragmentTicketPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ticket_password_input is invalid. Received: " + tag);
      }
      // This case has the same shape as the others. Its number, 74, falls in the second block, so
      // it lives in this helper.
      case  LAYOUT_INTERNETERRORLAYOUT: {
        if ("layout/internet_error_layout_0".equals(tag)) {
          return new InternetErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for internet_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTENDEE: {
        if ("layout/item_attendee_0".equals(tag)) {
          return new ItemAttendeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attendee is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERAGALLERY: {
        if ("layout/item_camera_gallery_0".equals(tag)) {
          return new ItemCameraGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTFOLLOWUPBTN: {
        if ("layout/item_contact_follow_up_btn_0".equals(tag)) {
          return new ItemContactFollowUpBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_follow_up_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTHEADER: {
        if ("layout/item_contact_header_0".equals(tag)) {
          return new ItemContactHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTNAMECARDIMG: {
        if ("layout/item_contact_namecard_img_0".equals(tag)) {
          return new ItemContactNamecardImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_namecard_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTOTHERS: {
        if ("layout/item_contact_others_0".equals(tag)) {
          return new ItemContactOthersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_others is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTMOREMENU: {
        if ("layout/item_event_more_menu_0".equals(tag)) {
          return new ItemEventMoreMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_more_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADING: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      // Example: getDataBinder receives R.layout.item_party, looks up internal number 85, and
      // computes (85 - 1) / 50 = 1. The call lands here, and a root tagged "layout/item_party_0"
      // yields a new ItemPartyBindingImpl.
      case  LAYOUT_ITEMPARTY: {
        if ("layout/item_party_0".equals(tag)) {
          return new ItemPartyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_party is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTHEMECOLORTABITEM: {
        if ("layout/main_theme_color_tab_item_0".equals(tag)) {
          return new MainThemeColorTabItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_theme_color_tab_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANQUOTAVIEW: {
        if ("layout/scan_quota_view_0".equals(tag)) {
          return new ScanQuotaViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_quota_view is invalid. Received: " + tag);
      }
      // This is internal number 88. It is the only layout that the View[] overload of
      // getDataBinder also handles.
      case  LAYOUT_STATUSBAR: {
        if ("layout/status_bar_0".equals(tag)) {
          // This binding's constructor takes an array of root views, so the single root is wrapped
          // in a one-element array here. The View[] overload passes the caller's whole array
          // instead.
          return new StatusBarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for status_bar is invalid. Received: " + tag);
      }
    }
    // This return is reached only for a number with no case in 51 to 88, which getDataBinder's
    // routing never sends here.
    return null;
  }

  /**
   * Single-root entry point. It maps layoutId to an internal number, reads the root view's tag and
   * routes to one of the two helpers. Example: R.layout.activity_note → 35 → (35 - 1) / 50 = 0 →
   * internalGetViewDataBinding0 → "layout/activity_note_0" must match. An unknown layoutId yields
   * null, a known layout whose view has no tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when layoutId has no entry. No internal number is 0, so 0 means
    // the layout does not belong to this mapper.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read only after layoutId is known to be one of this mapper's layouts. Views of
      // unknown layouts return null without their tag ever being read.
      Object tag = view.getTag();
      // A known layout with an untagged root is treated as an error rather than a miss. This throw
      // is a RuntimeException, not the IllegalArgumentException raised for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sends 1 to 50 to bucket 0 and 51 to 88 to bucket 1. For example, 50 gives
      // 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1 first keeps 50 in the first bucket;
      // without it, 50 / 50 = 1 would route 50 to the second helper, which has no case for it.
      switch ((internalId - 1) / 50) {
        case  0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case  1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // This null covers layout ids that were not found. It would also cover a bucket other than 0
    // or 1, which the current numbers up to 88 never produce.
    return null;
  }

  /**
   * Entry point for layouts whose binding takes several root views. Only status_bar has a case
   * here, so every other known layout returns null from this overload even when its tag matches;
   * those layouts go through the single-view overload instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither case can raise an
    // index or null-pointer error at that read.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload: 0 means the layout is not one of
    // this mapper's.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is taken from the first root view only. The remaining views are not inspected
      // here; they are just handed to the constructor together with the first.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the internal number directly, with no bucket step, because it has a
      // single case. Its number, 88, needs no routing.
      switch (internalId) {
        case  LAYOUT_STATUSBAR: {
          if ("layout/status_bar_0".equals(tag)) {
            // The caller's whole array goes to the constructor, not only views[0], which is where
            // this differs from the single-view path.
            return new StatusBarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for status_bar is invalid. Received: " + tag);
        }
      }
    }
    // This null covers unknown layouts and known layouts other than status_bar alike, so a caller
    // cannot tell the two apart from the result.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Example:
   * "layout/item_loading_0" returns R.layout.item_loading, and "layout/item_loading_1" returns 0.
   * The result can be passed straight back to getDataBinder as its layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also means InnerLayoutIdLookup is not touched, so its table is not
    // built for a null tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. Returning that directly as an int would unbox it
    // and throw NullPointerException, so the null is turned into 0 first, matching the 0 used
    // elsewhere for "no such layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding variable id. For example, 13 gives "contact", 33
   * gives "user" and 0 gives "_all". SparseArray.get returns null for an id with no entry, such as
   * 37 or -1, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a new single-element list on each call, holding a new instance of the data binding
   * library's base adapters mapper. A caller that merges mappers can then also consult that
   * library's layouts and variable ids. The list is freshly built, so changes a caller makes to it
   * do not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. The JVM initializes a nested class on first use, and
   * in the shown code that first use is the first convertBrIdToString call, so the table is not
   * built until a name is needed.
   */
  private static class InnerBrLookup {
    /**
     * The 38 is only an initial capacity. The block below adds 37 entries, for ids 0 to 36 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // Id 0 is registered under the name "_all", distinct from every named variable listed below.
      sKeys.put(0, "_all");
      sKeys.put(1, "date");
      sKeys.put(2, "endDate");
      sKeys.put(3, "errorType");
      sKeys.put(4, "displayName");
      sKeys.put(5, "namecardPrompt");
      sKeys.put(6, "title");
      sKeys.put(7, "errorMsgEndDate");
      // "ImportanceEnable" here at 8 and "importanceEnable" at 21 are separate keys that differ
      // only in the case of the first letter. Each id returns its own spelling, so code comparing
      // names must match case exactly.
      sKeys.put(8, "ImportanceEnable");
      sKeys.put(9, "notification");
      sKeys.put(10, "shouldShowQrCodeBtn");
      sKeys.put(11, "menuBarItem");
      sKeys.put(12, "isResultNotFound");
      sKeys.put(13, "contact");
      sKeys.put(14, "percentage");
      sKeys.put(15, "partyName");
      sKeys.put(16, "startTime");
      sKeys.put(17, "errorMsgVenue");
      sKeys.put(18, "errorMsgPartyName");
      sKeys.put(19, "startAt");
      sKeys.put(20, "attendee");
      // This is the lowercase spelling of the name stored at 8; the two ids are independent
      // entries.
      sKeys.put(21, "importanceEnable");
      sKeys.put(22, "question");
      sKeys.put(23, "batch");
      sKeys.put(24, "lastQuestion");
      // "activation_message" at 25 and "activationMessage" at 36 are likewise separate entries
      // with separate ids. Looking up one spelling never returns the other.
      sKeys.put(25, "activation_message");
      sKeys.put(26, "message");
      sKeys.put(27, "menu");
      sKeys.put(28, "errorMsg");
      sKeys.put(29, "detailsPrompt");
      sKeys.put(30, "choiceDesc");
      sKeys.put(31, "name");
      sKeys.put(32, "endTime");
      sKeys.put(33, "user");
      sKeys.put(34, "startDate");
      sKeys.put(35, "errorMsgStartDate");
      // This is the highest id, 36. convertBrIdToString returns null for anything above it.
      sKeys.put(36, "activationMessage");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. It is built on the first getLayoutId
   * call with a non-null tag, because that method returns 0 for null before touching this class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 88 gives a table of 128
     * slots and a resize threshold of 96. The 88 entries below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key must be exactly the string that the matching getDataBinder case compares against.
      // Each value is the R.layout resource id, not the internal number, so that getLayoutId's
      // result feeds straight into getDataBinder and then through INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_app_setting_0", com.telritia.eventx.R.layout.activity_app_setting);
      sKeys.put("layout/activity_attendee_list_0", com.telritia.eventx.R.layout.activity_attendee_list);
      sKeys.put("layout/activity_attendee_list_empty_state_0", com.telritia.eventx.R.layout.activity_attendee_list_empty_state);
      sKeys.put("layout/activity_camera_0", com.telritia.eventx.R.layout.activity_camera);
      sKeys.put("layout/activity_cameras_0", com.telritia.eventx.R.layout.activity_cameras);
      sKeys.put("layout/activity_code_activate_party_0", com.telritia.eventx.R.layout.activity_code_activate_party);
      sKeys.put("layout/activity_connect_salesforce_0", com.telritia.eventx.R.layout.activity_connect_salesforce);
      sKeys.put("layout/activity_contact_branding_0", com.telritia.eventx.R.layout.activity_contact_branding);
      sKeys.put("layout/activity_contact_content_confirm_0", com.telritia.eventx.R.layout.activity_contact_content_confirm);
      sKeys.put("layout/activity_contact_details_0", com.telritia.eventx.R.layout.activity_contact_details);
      sKeys.put("layout/activity_contact_entry_0", com.telritia.eventx.R.layout.activity_contact_entry);
      sKeys.put("layout/activity_contact_entry_details_0", com.telritia.eventx.R.layout.activity_contact_entry_details);
      sKeys.put("layout/activity_contact_entry_namecard_0", com.telritia.eventx.R.layout.activity_contact_entry_namecard);
      sKeys.put("layout/activity_contact_error_show_0", com.telritia.eventx.R.layout.activity_contact_error_show);
      sKeys.put("layout/activity_contact_follow_up_0", com.telritia.eventx.R.layout.activity_contact_follow_up);
      sKeys.put("layout/activity_contact_list_0", com.telritia.eventx.R.layout.activity_contact_list);
      sKeys.put("layout/activity_contact_list_empty_state_0", com.telritia.eventx.R.layout.activity_contact_list_empty_state);
      sKeys.put("layout/activity_contact_list_filter_0", com.telritia.eventx.R.layout.activity_contact_list_filter);
      sKeys.put("layout/activity_contact_scan_0", com.telritia.eventx.R.layout.activity_contact_scan);
      sKeys.put("layout/activity_contact_scan_only_0", com.telritia.eventx.R.layout.activity_contact_scan_only);
      sKeys.put("layout/activity_contact_simple_list_0", com.telritia.eventx.R.layout.activity_contact_simple_list);
      sKeys.put("layout/activity_contact_tag_0", com.telritia.eventx.R.layout.activity_contact_tag);
      sKeys.put("layout/activity_create_party_0", com.telritia.eventx.R.layout.activity_create_party);
      sKeys.put("layout/activity_email_password_sign_in_0", com.telritia.eventx.R.layout.activity_email_password_sign_in);
      sKeys.put("layout/activity_email_sign_in_0", com.telritia.eventx.R.layout.activity_email_sign_in);
      sKeys.put("layout/activity_event_detail_0", com.telritia.eventx.R.layout.activity_event_detail);
      sKeys.put("layout/activity_event_main_0", com.telritia.eventx.R.layout.activity_event_main);
      sKeys.put("layout/activity_event_more_0", com.telritia.eventx.R.layout.activity_event_more);
      sKeys.put("layout/activity_eventx_main_0", com.telritia.eventx.R.layout.activity_eventx_main);
      sKeys.put("layout/activity_freemium_signin_0", com.telritia.eventx.R.layout.activity_freemium_signin);
      sKeys.put("layout/activity_image_0", com.telritia.eventx.R.layout.activity_image);
      sKeys.put("layout/activity_in_app_browser_0", com.telritia.eventx.R.layout.activity_in_app_browser);
      sKeys.put("layout/activity_launch_0", com.telritia.eventx.R.layout.activity_launch);
      sKeys.put("layout/activity_namecard_preview_0", com.telritia.eventx.R.layout.activity_namecard_preview);
      sKeys.put("layout/activity_note_0", com.telritia.eventx.R.layout.activity_note);
      sKeys.put("layout/activity_notification_list_0", com.telritia.eventx.R.layout.activity_notification_list);
      sKeys.put("layout/activity_notification_list_empty_state_0", com.telritia.eventx.R.layout.activity_notification_list_empty_state);
      sKeys.put("layout/activity_party_list_0", com.telritia.eventx.R.layout.activity_party_list);
      sKeys.put("layout/activity_profile_0", com.telritia.eventx.R.layout.activity_profile);
      sKeys.put("layout/activity_show_qr_code_0", com.telritia.eventx.R.layout.activity_show_qr_code);
      sKeys.put("layout/activity_sign_in_0", com.telritia.eventx.R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", com.telritia.eventx.R.layout.activity_splash);
      sKeys.put("layout/activity_tag_0", com.telritia.eventx.R.layout.activity_tag);
      sKeys.put("layout/activity_ticket_reference_sign_in_0", com.telritia.eventx.R.layout.activity_ticket_reference_sign_in);
      sKeys.put("layout/business_matching_edit_view_0", com.telritia.eventx.R.layout.business_matching_edit_view);
      sKeys.put("layout/business_matching_profile_view_0", com.telritia.eventx.R.layout.business_matching_profile_view);
      sKeys.put("layout/cameras_setting_layout_0", com.telritia.eventx.R.layout.cameras_setting_layout);
      sKeys.put("layout/contact_list_tab_item_0", com.telritia.eventx.R.layout.contact_list_tab_item);
      sKeys.put("layout/event_list_empty_layout_0", com.telritia.eventx.R.layout.event_list_empty_layout);
      // This entry and the next cross the internal-number boundary at 50/51. That boundary matters
      // only for getDataBinder's routing; this map is keyed by tag text and is unaffected by it.
      sKeys.put("layout/exchange_contact_view_0", com.telritia.eventx.R.layout.exchange_contact_view);
      sKeys.put("layout/fragment_contact_details_company_0", com.telritia.eventx.R.layout.fragment_contact_details_company);
      sKeys.put("layout/fragment_contact_details_note_0", com.telritia.eventx.R.layout.fragment_contact_details_note);
      sKeys.put("layout/fragment_contact_details_profile_0", com.telritia.eventx.R.layout.fragment_contact_details_profile);
      sKeys.put("layout/fragment_contact_list_0", com.telritia.eventx.R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_custom_question_step_0", com.telritia.eventx.R.layout.fragment_custom_question_step);
      sKeys.put("layout/fragment_email_input_0", com.telritia.eventx.R.layout.fragment_email_input);
      sKeys.put("layout/fragment_email_password_input_0", com.telritia.eventx.R.layout.fragment_email_password_input);
      sKeys.put("layout/fragment_event_detail_0", com.telritia.eventx.R.layout.fragment_event_detail);
      sKeys.put("layout/fragment_event_more_0", com.telritia.eventx.R.layout.fragment_event_more);
      sKeys.put("layout/fragment_event_show_qr_code_0", com.telritia.eventx.R.layout.fragment_event_show_qr_code);
      sKeys.put("layout/fragment_freemium_sign_in_0", com.telritia.eventx.R.layout.fragment_freemium_sign_in);
      sKeys.put("layout/fragment_in_app_browser_0", com.telritia.eventx.R.layout.fragment_in_app_browser);
      sKeys.put("layout/fragment_in_app_browser_diglog_0", com.telritia.eventx.R.layout.fragment_in_app_browser_diglog);
      sKeys.put("layout/fragment_oauth_weview_0", com.telritia.eventx.R.layout.fragment_oauth_weview);
      sKeys.put("layout/fragment_party_list_0", com.telritia.eventx.R.layout.fragment_party_list);
      sKeys.put("layout/fragment_password_input_0", com.telritia.eventx.R.layout.fragment_password_input);
      sKeys.put("layout/fragment_show_qr_code_0", com.telritia.eventx.R.layout.fragment_show_qr_code);
      sKeys.put("layout/fragment_sign_in_0", com.telritia.eventx.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_ticket_code_email_input_0", com.telritia.eventx.R.layout.fragment_ticket_code_email_input);
      sKeys.put("layout/fragment_ticket_code_input_0", com.telritia.eventx.R.layout.fragment_ticket_code_input);
      sKeys.put("layout/fragment_ticket_email_input_0", com.telritia.eventx.R.layout.fragment_ticket_email_input);
      sKeys.put("layout/fragment_ticket_otp_input_0", com.telritia.eventx.R.layout.fragment_ticket_otp_input);
      sKeys.put("layout/fragment_ticket_password_input_0", com.telritia.eventx.R.layout.fragment_ticket_password_input);
      sKeys.put("layout/internet_error_layout_0", com.telritia.eventx.R.layout.internet_error_layout);
      sKeys.put("layout/item_attendee_0", com.telritia.eventx.R.layout.item_attendee);
      sKeys.put("layout/item_camera_gallery_0", com.telritia.eventx.R.layout.item_camera_gallery);
      sKeys.put("layout/item_contact_0", com.telritia.eventx.R.layout.item_contact);
      sKeys.put("layout/item_contact_follow_up_btn_0", com.telritia.eventx.R.layout.item_contact_follow_up_btn);
      sKeys.put("layout/item_contact_header_0", com.telritia.eventx.R.layout.item_contact_header);
      sKeys.put("layout/item_contact_namecard_img_0", com.telritia.eventx.R.layout.item_contact_namecard_img);
      sKeys.put("layout/item_contact_others_0", com.telritia.eventx.R.layout.item_contact_others);
      sKeys.put("layout/item_event_more_menu_0", com.telritia.eventx.R.layout.item_event_more_menu);
      sKeys.put("layout/item_loading_0", com.telritia.eventx.R.layout.item_loading);
      sKeys.put("layout/item_notification_0", com.telritia.eventx.R.layout.item_notification);
      sKeys.put("layout/item_party_0", com.telritia.eventx.R.layout.item_party);
      sKeys.put("layout/main_theme_color_tab_item_0", com.telritia.eventx.R.layout.main_theme_color_tab_item);
      sKeys.put("layout/scan_quota_view_0", com.telritia.eventx.R.layout.scan_quota_view);
      // This is the 88th and last entry. The status_bar tag resolves to its layout id here like
      // any other, even though its binding can also be built from several root views through the
      // View[] overload.
      sKeys.put("layout/status_bar_0", com.telritia.eventx.R.layout.status_bar);
    }
  }
}
