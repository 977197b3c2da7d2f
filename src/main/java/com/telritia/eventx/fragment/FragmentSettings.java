/*
 * Builds the main settings screen from setting_preference in the "UserPrefs" file and wires each
 * row to its action: the profile, sign-in, scanner language and connect or disconnect screens, a
 * QR-code business card, the auto follow-up switch, a web page and logout. onCreatePreferences
 * chooses which rows are visible from AppHelper.checkUserStatus. For signed-in users,
 * setProfileCompletionRate fills the profile header row with the stored user's name, headline and
 * picture after layout, and does so again on each resume and rebind. The Salesforce row's title
 * follows the flag kept by PreferenceManager and is refreshed after the connect or disconnect
 * screen returns. The card is vCard 3.0 text built from the stored user and shown as a QR code
 * while the screen is at full brightness.
 */
package com.telritia.eventx.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.telritia.eventx.ActivityScannerLanguageSetting;
import com.telritia.eventx.ConnectSalesforceActivity_;
import com.telritia.eventx.DisconnectSalesforceActivity_;
import com.telritia.eventx.ProfileActivity_;
import com.telritia.eventx.R;
import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.api.client.ApiClient_;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.helper.AppHelper_;
import com.telritia.eventx.helper.AppUserStoreHelper;
import com.telritia.eventx.helper.BrightnessHelper;
import com.telritia.eventx.helper.GsonHelper;
import com.telritia.eventx.helper.NativeDBHelper;
import com.telritia.eventx.helper.PreferenceManager;
import com.telritia.eventx.helper.QrCodeHelper;
import com.telritia.eventx.keys.Links;
import com.telritia.eventx.model.api.Contact;
import com.telritia.eventx.model.api.User;
import com.telritia.eventx.view.CircleTransform;
import com.google.zxing.WriterException;
import com.squareup.picasso.Picasso;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.StructuredName;

import java.sql.SQLException;
import java.util.List;

public class FragmentSettings extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /**
     * Obtained in onCreate and passed to AppHelper.logout when logout is confirmed.
     */
    ApiClient api;

    AppHelper helper;

    /**
     * Request codes that let onActivityResult tell the connect screen's result apart from the
     * disconnect screen's.
     */
    private static final int REQUEST_CONNECT_SALESFORCE = 1;
    private static final int REQUEST_DISCONNECT_SALESFORCE = 2;
    Preference emailPref;
    Preference freemiumPref;
    Preference salesforcePref;
    Preference myQRCodePref;
    Preference languagePref;
    Preference autoFollowUp;

    public static FragmentSettings newInstance() {
        return new FragmentSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes onCreateOptionsMenu run, so it can clear every menu item while this screen is
        // shown.
        setHasOptionsMenu(true);
        api = ApiClient_.getInstance_(getActivity());
        helper = AppHelper_.getInstance_(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //remove all menu items
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile header is refreshed only for signed-in users, so edits made on the profile
        // screen appear on return.
        if (AppHelper.checkUserStatus(getContext())) {
            setProfileCompletionRate();
        }
    }

    private void setProfileCompletionRate() {
        // Position 1 of the list is taken to be the row holding profile_name, profile_title and
        // profile_image. The lookup is posted so that it runs after the list has laid out its
        // rows.
        if (getListView() != null) {
            getListView().post(new Runnable() {
                @Override
                public void run() {
                    // If the list, its layout manager or that row is missing at run time, nothing
                    // is updated.
                    if (getListView() == null ||
                            getListView().getLayoutManager() == null ||
                            getListView().getLayoutManager().findViewByPosition(1) == null) {
                        return;
                    }
                    TextView name = getListView().getLayoutManager().findViewByPosition(1).findViewById(R.id.profile_name);
                    TextView title = getListView().getLayoutManager().findViewByPosition(1).findViewById(R.id.profile_title);
                    ImageView image = getListView().getLayoutManager().findViewByPosition(1).findViewById(R.id.profile_image);


                    // The user is stored as JSON and parsed on each call. Picture and headline are
                    // set only when present, so a missing value leaves whatever the row already
                    // showed.
                    User user = GsonHelper.getInstance().fromJson(PreferenceManager.getUser(getContext()), User.class);
                    if (user != null) {
                        name.setText(user.firstName + " " + user.lastName);
                        if (user.pictureUrl != null) {
                            Picasso.with(getContext()).load(user.pictureUrl).transform(new CircleTransform()).into(image);
                        }
                        if (user.headline != null) {
                            title.setText(user.headline);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindPreferences() {
        // Runs when preferences are bound to the list, so the header is filled again whenever the
        // rows are rebuilt.
        setProfileCompletionRate();
    }

    /**
     * Target of the 'powered' row. onCreatePreferences replaces it with a link built from the
     * company of the stored user when one is stored.
     */
    String telritiaUrl = "https://vendor.example/sign_up_for_demo";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName("UserPrefs");
        addPreferencesFromResource(R.xml.setting_preference);
        emailPref = findPreference(getString(R.string.Pref_Email));
        emailPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), ProfileActivity_.class);
                startActivity(intent);
                // Returning false from these click listeners leaves the click unhandled, so any
                // default behaviour declared for the preference still runs after the action.
                return false;
            }
        });

        freemiumPref = findPreference(getString(R.string.Pref_Freemium_SignIn));
        freemiumPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelper.startOnBoardingFlow(getActivity());
                return false;
            }
        });

        myQRCodePref = findPreference(getString(R.string.Pref_My_Qrcode));
        myQRCodePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                generateQrCode();
                return false;
            }
        });

        salesforcePref = findPreference(getString(R.string.Pref_Salesforce));
        // The title is set from the stored connection flag as the row is created. The change
        // listener refreshes it again, and a click opens the connect or disconnect screen.
        updateSalesforceSyncStatusByPreference();
        salesforcePref.setOnPreferenceChangeListener(this);
        salesforcePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                connectSalesforce();
                return false;
            }
        });

        languagePref = findPreference(getString(R.string.Pref_Scanner_Language));
        languagePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(getActivity(), ActivityScannerLanguageSetting.class);
                startActivity(intent);
                return false;
            }
        });

        autoFollowUp = findPreference("autoFollowUp");
        Boolean autoFu = PreferenceManager.getAutoFollowUpSetting(getContext());
        // Inflating already stored the XML default in "UserPrefs", so the switch is set to the
        // setting the app uses. Changes are also copied through PreferenceManager.
        autoFollowUp.setDefaultValue(autoFu);
        ((TwoStatePreference) autoFollowUp).setChecked(autoFu);
        autoFollowUp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The cast relies on the two-state switch reporting a Boolean. Returning true also
                // lets the switch keep its new state.
                PreferenceManager.setAutoFollowUpSetting(FragmentSettings.this.getContext(), (Boolean) newValue);
                return true;
            }
        });

        Preference version = findPreference(getString(R.string.Pref_Version));
        // The summary is fixed text in code, not read from the installed package.
        version.setSummary("2.13.3");

        Preference poweredby = findPreference("powered");
        poweredby.setSummary("Learn More");
        // Read once here, so a user stored later only changes the link when the screen is
        // recreated.
        User user = AppUserStoreHelper.get(getContext());
        if (user != null) {
            telritiaUrl = Links.getTelriTia_LOGO_Open(user.company, "learn_more_button");
        }
        poweredby.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppHelper.openWebView(getActivity(), " ", telritiaUrl, null);
                return false;
            }
        });
        Preference logout = findPreference(getString(R.string.log_out));
        logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                accountLogout();
                return false;
            }
        });

        // Without a signed-in user, the sign-in row is shown and the profile, QR code, Salesforce
        // and logout rows are hidden. With a user, the QR code, Salesforce and logout rows keep
        // the visibility declared in the XML.
        if (!AppHelper.checkUserStatus(getContext())) {
            freemiumPref.setVisible(true);
            emailPref.setVisible(false);
            myQRCodePref.setVisible(false);
            salesforcePref.setVisible(false);
            logout.setVisible(false);
        } else {
            freemiumPref.setVisible(false);
            emailPref.setVisible(true);
            setProfileCompletionRate();
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    public void connectSalesforce() {
        // The stored flag picks the screen. When not connected, the connect screen opens; when
        // connected, the disconnect screen opens. Each uses its own request code.
        if (!PreferenceManager.isSalesforceConnected(getContext())) {
            Intent intent = new Intent(getActivity(), ConnectSalesforceActivity_.class);
            startActivityForResult(intent, REQUEST_CONNECT_SALESFORCE);
        } else {
            Intent intent = new Intent(getActivity(), DisconnectSalesforceActivity_.class);
            startActivityForResult(intent, REQUEST_DISCONNECT_SALESFORCE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONNECT_SALESFORCE:
                // Only RESULT_OK changes the stored flag. A cancelled screen leaves the flag as it
                // was, but the title is refreshed either way. Other request codes are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    setUserSalesforceConnected(true);
                }
                updateSalesforceSyncStatusByPreference();
                break;
            case REQUEST_DISCONNECT_SALESFORCE:
                if (resultCode == Activity.RESULT_OK) {
                    setUserSalesforceConnected(false);
                }
                updateSalesforceSyncStatusByPreference();
                break;
        }
    }

    protected void setUserSalesforceConnected(boolean connected) {
        PreferenceManager.setSalesforceConnected(getContext(), connected);
    }

    public void updateSalesforceSyncStatusByPreference() {
        boolean isConnected = PreferenceManager.isSalesforceConnected(getContext());
        // When connected, the row offers disconnecting; otherwise it offers connecting.
        salesforcePref.setTitle(getString(isConnected ? R.string.settings_disconnect_salesforce :
                R.string.settings_connect_salesforce));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true accepts the change. The title still follows the stored flag, not
        // newValue.
        updateSalesforceSyncStatusByPreference();
        return true;
    }

    public void accountLogout() {
        try {
            // The dirty contacts choose the warning text: any contact gives the sync warning,
            // while an empty or null list gives the plain warning. If the query throws, the plain
            // warning is shown anyway, so logout can still be confirmed. Every dialog confirms
            // with helper.logout(api, false).
            List<Contact> items = NativeDBHelper.getDirtyContacts(getContext());
            if ((items != null && items.size() != 0)) {
                helper.showWarningDialog(R.string.log_out, R.string.logout_sync_warning,
                        R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                helper.logout(api, false);
                            }
                        });
            } else {
                helper.showWarningDialog(R.string.log_out, R.string.logout_warning,
                        R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                helper.logout(api, false);
                            }
                        });
            }
        } catch (SQLException e) {
            e.printStackTrace();
            helper.showWarningDialog(R.string.log_out, R.string.logout_warning,
                    R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helper.logout(api, false);
                        }
                    });
        }
    }

    private String generateVCardString() {
        // Builds the card from the stored user JSON. It holds the email, the position as title,
        // company and industry as organization, the full and structured name, the mobile number
        // typed cell and home, and the work number typed work.
        User user = GsonHelper.getInstance().fromJson(PreferenceManager.getUser(getContext()), User.class);
        VCard vCard = new VCard();
        vCard.addEmail(user.email);
        vCard.addTitle(user.position);
        vCard.setOrganization(user.company, user.industry);

        vCard.setFormattedName(user.firstName + " " + user.lastName);
        StructuredName n = new StructuredName();
        n.setFamily(user.lastName);
        n.setGiven(user.firstName);
        vCard.setStructuredName(n);

        vCard.addTelephoneNumber(user.phone, TelephoneType.CELL, TelephoneType.HOME);
        vCard.addTelephoneNumber(user.workingPhone, TelephoneType.WORK);

        // Written as vCard 3.0 text, which becomes the QR payload.
        return Ezvcard.write(vCard).version(VCardVersion.V3_0).go();
    }

    private void generateQrCode() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String vCard = generateVCardString();
                // An empty string skips the QR step without any message.
                if (!TextUtils.isEmpty(vCard)) {
                    try {
                        Bitmap codeImage = QrCodeHelper.generateQrCodeImage(vCard, getContext());
                        showQrcode(codeImage);
                    } catch (WriterException e) {
                        Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        };
        Thread thread = new Thread(runnable);
        // run() executes the Runnable on the calling thread and starts no new thread, so the Toast
        // and the dialog are created on the thread that handled the click.
        thread.run();
    }

    private void showQrcode(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.show_qrcode_view, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_imageview);
        imageView.setImageBitmap(bitmap);
        builder.setTitle("My Business Card");
        builder.setView(layout);
        // Brightness is raised before the dialog shows. The dismiss listener restores it, so
        // however the dialog closes, the brightness is reset.
        BrightnessHelper.setBrightest(getActivity());
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BrightnessHelper.resetBright(getActivity());
            }
        }).show();
    }
}
