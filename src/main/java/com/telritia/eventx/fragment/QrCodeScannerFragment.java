/*
 * Turns codes read by a shared BarcodeView into saved booth contacts or opened links. The host
 * builds it with newInstance, which hands over the booth id, a decode type and the camera, then
 * calls startDecoding. Every decoded text goes to onCodeScan, which pauses the camera and routes
 * the text. Event deep links open in a viewer, and vCard text is parsed into a Contact. Anything
 * else is decoded into an attendee token, checked against the booth's scan quota and its existing
 * contacts, then saved. Successful saves finish the host activity with RESULT_OK, while database
 * failures show a warning whose button resumes the camera.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telritia.eventx.ContactDetailsActivity;
import com.telritia.eventx.ContactEntryActivity;
import com.telritia.eventx.ContactEntryActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.databinding.ActivityContactScanBinding;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.ContactHelper;
import com.telritia.eventx.helper.DialogHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.lib.AESClass;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.Contact;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.Organization;

import java.sql.SQLException;
import java.util.List;

public class QrCodeScannerFragment extends Fragment {

    /**
     * Booth that scanned contacts are saved under and looked up for; a value of 0 skips the quota
     * check in onCodeScan.
     */
    public Integer boothId;
    /**
     * Camera view handed in by the host rather than created here; it is paused on each scan and
     * resumed only from the failure warning in afterContactScanFailed.
     */
    BarcodeView mCamera;
    /**
     * Stays null until onCreateView runs, which is why fadeMask checks it.
     */
    ActivityContactScanBinding mBinding;
    /**
     * Start time passed on to the contact entry screen by afterContactSaveSuccess.
     */
    long startTime;
    /**
     * Selects how decodeEncryptedCode treats codes that are neither links nor vCards; null or
     * empty leaves the text unchanged.
     */
    String mDecodeType;

    public QrCodeScannerFragment() {
        // Required empty public constructor
    }

  /**
   * The values live only in fields, not in an arguments Bundle, so a fragment recreated by the
   * system starts with them unset.
   */
  public static QrCodeScannerFragment newInstance(int boothId, String decodeType, BarcodeView camera){
      QrCodeScannerFragment f = new QrCodeScannerFragment();
      f.boothId = boothId;
      f.mDecodeType = decodeType;
      f.mCamera = camera;
      return f;
  }

  /**
   * Needs mCamera from newInstance; decodeContinuous keeps delivering results, which is why
   * onCodeScan pauses the camera on each hit.
   */
  public void startDecoding(){
      mCamera.decodeContinuous(new BarcodeCallback() {
          @Override
          public void barcodeResult(BarcodeResult result) {
              onCodeScan(result.getText());
          }

          // Candidate points are ignored; only complete results are acted on.
          @Override
          public void possibleResultPoints(List<ResultPoint> resultPoints) {

          }
      });
    }

    /**
     * Sets the viewfinder overlay's alpha, e.g. 0.5 for half transparent; calls made before the
     * view exists are dropped.
     */
    public void fadeMask(float transparency){
        if(mBinding != null){
            mBinding.viewFinder.setAlpha(transparency);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d("qr", "on create scrolling");
        // attachToParent is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_contact_scan, container, false);

        // Connects the viewfinder overlay to the camera passed in through newInstance.
        mBinding.viewFinder.setCameraPreview(mCamera);

        return mBinding.getRoot();
    }

    /**
     * Logs a contact_scan analytics event carrying the scan type, but only when
     * AppHelper.checkUserStatus returns false for the activity.
     */
    public void firebaseTracking(String type){
        if(!AppHelper.checkUserStatus(getActivity())){
            Bundle bundle = new Bundle();
            bundle.putString("scan_type", type);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.logEvent("contact_scan", bundle);
        }
    }
    public void onCodeScan(String text) {
      // Pausing first stops the continuous decoder from firing again while a dialog or save is in
      // progress; no branch here except the failure warning resumes it.
      mCamera.pause();
        firebaseTracking("QRCodeScan");
        // Event deep links on either host are handed to whatever handles ACTION_VIEW, and nothing
        // is saved.
        if(text.startsWith("https://event.app.link/") || text.startsWith("https://event.test-app.link/")){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        }
        else if (text.startsWith("BEGIN:VCARD")) {
            // Only the first vCard in the text is used.
            proceedVCardContact(Ezvcard.parse(text).first());
        } else {

            // When decryption does not apply or does not succeed, the token is the scanned text
            // itself.
            String token = decodeEncryptedCode(text);
            try {
                Booth booth = NativeDBHelper.getBoothById(getActivity(), boothId);
                // With a nonzero boothId, a booth over its QR scan quota gets the upgrade dialog
                // instead and nothing is saved.
                if (boothId != 0 && (booth.overQRCodeScanQuota())) {
                    showOverQuotaDiglog();
                } else {
                    proceedCode(token);
                }

            } catch (SQLException e) {
                // After a database error a warning is shown and the camera resumes when it closes.
                e.printStackTrace();
                afterContactScanFailed();
            }

        }

    }

    /**
     * Cancel finishes the host activity; Upgrade opens the licence page in a browser without
     * finishing it, and the camera stays paused either way.
     */
    private void showOverQuotaDiglog(){
        AlertDialog dialog = DialogHelper.getDialog(getActivity(), R.style.onBoardingAlertDialogTheme,
                R.string.alert_lead_retreival_quota_title, R.string.alert_lead_retreival_quota_description);

        dialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://upgrade.example/lead-retrieval-license/"));
                getActivity().startActivity(i);
            }
        });
        dialog.show();
    }

    /**
     * Returns the input unchanged unless mDecodeType equals the special-cased type, ignoring case,
     * and the whole decryption and field extraction succeed.
     */
    private String decodeEncryptedCode(String text){
        String finalTokenText = text;
        if(!TextUtils.isEmpty(mDecodeType)){
            if(mDecodeType.equalsIgnoreCase("Taitra")){
                // Any exception, such as text shorter than 16 characters or invalid Base64, ends
                // decoding and the original text is returned.
                try{
                    // the last 16 characters are the IV, the rest is the Base64 ciphertext
                    String iv = text.substring(text.length()- 16);
                    Log.d("decryptedD", "iv=" + iv);
                    Log.d("decryptedD", "data=" + text.substring(0, text.length()- 16));
                    // text is reassigned to the ciphertext part, while finalTokenText still holds
                    // the original scanned text for the fallback.
                    text = text.substring(0, text.length()- 16);

                    AESClass aesc = new AESClass(iv,"YOUR_32_CHAR_AES_KEY_PLACEHOLDER"); // Create an instance
                    // Flag 0 is Base64.DEFAULT; the decrypted bytes become a string in the
                    // platform default charset.
                    String PlainData = new String(aesc.decrypt(Base64.decode(text.getBytes(), 0)));
                    // the token is the 16th '@'-separated field
                    for(int i=0; i<15; i++){
                        // Each pass drops everything up to and including the next '@'; when none
                        // is left, indexOf gives -1 and substring(0) keeps the string, so "a@b"
                        // ends as "b".
                        PlainData = PlainData.substring(PlainData.indexOf("@")+1);
                    }
                    // Without an '@' closing the field, the raw scanned text is returned instead
                    // of a partial token.
                    if(PlainData.contains("@")){
                        finalTokenText = PlainData.substring(0, PlainData.indexOf("@"));
                        Log.d("decryptedD", "subStringForToken=" + finalTokenText);
                    }
                }catch (Exception e){
                }
            }
        }
        return finalTokenText;
    }


    /**
     * Gives the first value of the first ORG property, or null when the vCard has no organization
     * or it has no values.
     */
    public String getCompany(VCard vCard){
        List<Organization> organizations = vCard.getOrganizations();
        if(organizations.size() > 0){
            Organization organization = organizations.get(0);
            List<String> organizationStrings = organization.getValues();
            if(organizationStrings.size() > 0){
                return organizationStrings.get(0);
            }
        }
        return null;
    }

    /**
     * Copies the first of each vCard property onto a new Contact, saves it for boothId and
     * finishes the activity; unlike proceedCode it checks neither quota nor duplicates.
     */
    public void proceedVCardContact(VCard vCard){
        // Set before parsing; reset below if saving fails.
        getActivity().setResult(Activity.RESULT_OK);
        try {
            Contact contact = new Contact();

            contact.name = vCard.getFormattedName() != null? vCard.getFormattedName().getValue() : null;
            contact.firstName = vCard.getStructuredName() != null? vCard.getStructuredName().getGiven() : null;
            contact.lastName = vCard.getStructuredName() != null? vCard.getStructuredName().getFamily() : null;
            contact.title = vCard.getTitles().size() > 0? vCard.getTitles().get(0).getValue() : null;

            // Without an FN property the name is built from N: family plus given with no space
            // when either part is Chinese, otherwise "given family" (given "Ann", family "Lee"
            // gives "Ann Lee"), or the family name alone when there is no given name.
            if(contact.name == null){
                boolean isChineseFirstName = false;
                boolean isChineseLastName = false;
                String firstName = "";
                String lastName = "";

                if(contact.firstName != null){
                    isChineseFirstName = ContactHelper.isChinese(contact.firstName);
                    firstName = contact.firstName;
                }
                if(contact.lastName != null){
                    isChineseLastName = ContactHelper.isChinese(contact.lastName);
                    lastName = contact.lastName;
                }
                if(isChineseFirstName || isChineseLastName){
                    contact.name = lastName + firstName;
                }
                else if(!firstName.isEmpty()){
                    contact.name = firstName + " " + lastName;
                }
                else {
                    contact.name = lastName;
                }
            }
            contact.companyWebsite = vCard.getUrls().size() > 0? vCard.getUrls().get(0).getValue() : null;

            // Only the first ADR is read; its extended address is stored as street while the full
            // street address goes to companyAddress.
            if(vCard.getAddresses().size() > 0) {
                contact.companyAddress = vCard.getAddresses().get(0).getStreetAddressFull();
                contact.country = vCard.getAddresses().get(0).getCountry();
                contact.postalCode = vCard.getAddresses().get(0).getPostalCode();
                contact.province = vCard.getAddresses().get(0).getRegion();
                contact.city = vCard.getAddresses().get(0).getLocality();
                contact.street = vCard.getAddresses().get(0).getExtendedAddress();
            }

            contact.company = getCompany(vCard);
            contact.email = vCard.getEmails().size() > 0? vCard.getEmails().get(0).getValue() : null;
            // getText is the plain-text form of the number; a TEL given in URI form yields null
            // here.
            contact.mobilePhone = vCard.getTelephoneNumbers().size() > 0?
                    vCard.getTelephoneNumbers().get(0).getText() : null;

            NativeDBHelper.saveNewContact(getActivity(), contact, boothId);

            // Finishing returns the RESULT_OK set at the top of the method to the caller.
            getActivity().finish();
        } catch (SQLException e) {
            e.printStackTrace();
            // Replaces the earlier RESULT_OK so the caller sees a cancel if the user leaves from
            // the warning.
            getActivity().setResult(Activity.RESULT_CANCELED);
            afterContactScanFailed();
        }
    }

    /**
     * An existing contact with this token for the booth leads to the duplicate dialog instead of a
     * save; otherwise a new token-only contact is stored.
     */
    public void proceedCode(final String token){
        Log.d("proceedCode", "token=" +token);

        Contact contact = NativeDBHelper.queryCotactByAttendeeToken(getActivity(), token, boothId);

        if(contact != null){
            showDuplicateContactAlert(contact.uuid);
        }else {
            getActivity().setResult(Activity.RESULT_OK);
            saveContact(token);
        }

    }

    /**
     * The dialog cannot be dismissed without a choice: Cancel finishes the activity, and OK
     * finishes it and opens the existing contact's details 80 ms later.
     */
    public void showDuplicateContactAlert(String contactUuid){
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.alert_duplicated_contact_title)
                .setMessage(R.string.alert_duplicated_contact_message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                        // The Handler is created in the click callback on the main thread, so the
                        // delayed start runs there after finish has been requested.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(getContext(), ContactDetailsActivity.class);
                                intent.putExtra("boothId", boothId);
                                intent.putExtra("contactUuid", contactUuid);
                                startActivity(intent);
                            }
                        }, 80);
                    }
                })
                .show();
    }

    /**
     * Stores only the token and the attendee_qrcode source; all other fields keep the Contact
     * defaults.
     */
    public void saveContact(String token){
        try {
            Contact contact = new Contact();
            contact.attendeeToken = token;
            contact.createdFrom = "attendee_qrcode";
            NativeDBHelper.saveNewContact(getActivity(),  contact, boothId);
            getActivity().finish();
        } catch (SQLException e) {
            e.printStackTrace();
            getActivity().setResult(Activity.RESULT_CANCELED);
            afterContactScanFailed();
        }
    }

    /**
     * Finishes the activity at once and posts the start of the contact entry screen 80 ms later,
     * in CREATE_FROM_ATTENDEE mode with the booth, contact uuid and startTime.
     */
    public void afterContactSaveSuccess(final Contact contact){
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The anonymous Intent subclass fills its extras in an instance initializer.
                Intent intent = new Intent(getActivity(), ContactEntryActivity_.class){
                    {
                        putExtra("boothId", boothId);
                        putExtra("contactUuid", contact.uuid);
                        putExtra("mode", ContactEntryActivity.Mode.CREATE_FROM_ATTENDEE);
                        putExtra("startTime", startTime);
                    }
                };
                startActivity(intent);
            }
        }, 80);

        getActivity().finish();

    }

    public void afterContactScanFailed(){
      // The button both closes the dialog and resumes the camera, which is how scanning restarts
      // after a failed save or lookup.
      DialogHelper.getDialog(getActivity(), getString(R.string.warning), getString(R.string.qr_code_warning), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
              mCamera.resume();
          }
      }).show();
    }

}
