/*
 * Shows one switch per scanner language and makes them act like a radio group, where touching one
 * turns the others off. The switch whose title equals the language stored through
 * PreferenceManager starts checked. Each change remembers the touched switch in chosePreference,
 * and onPause stores that switch's title as the scanner language.
 */
package com.telritia.eventx.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.telritia.eventx.R;
import com.telritia.eventx.helper.PreferenceManager;

import org.androidannotations.annotations.EFragment;

@EFragment
public class FragmentScannerLanguageSettings extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    /**
     * Keys from Pref_Scanner_Language_Set_Keys. Each must name a SwitchPreference in
     * language_preference, because both loops cast to it.
     */
    String[] keys;
    Preference chosePreference;

    public static FragmentScannerLanguageSettings newInstance() {
        return new FragmentScannerLanguageSettings();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName("UserPrefs");
        addPreferencesFromResource(R.xml.language_preference);

        keys = getResources().getStringArray(R.array.Pref_Scanner_Language_Set_Keys);
        String languageCode = PreferenceManager.getScannerLanguage(getActivity());
        for(String k : keys) {
            // Titles, not keys, are the stored values. The switch whose title equals the stored
            // string is checked, and if none matches, all switches stay off.
            if (languageCode.equals(findPreference(k).getTitle().toString())) {
                ((SwitchPreference) findPreference(k)).setChecked(true);
            }
            findPreference(k).setOnPreferenceChangeListener(this);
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

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        for(String k : keys) {
            // Runs before the touched switch saves its new state. setChecked on the other switches
            // does not call this listener again. Returning true lets the touched switch take its
            // new state.
            if (!preference.getKey().equals(k)) {
                ((SwitchPreference) findPreference(k)).setChecked(false);
            } else {
                chosePreference = preference;
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The choice is saved only when the screen pauses. If the last touched switch was turned
        // off, an empty string is stored; if no switch was touched, the saved choice is kept.
        if (chosePreference != null && ((SwitchPreference) chosePreference).isChecked()) {
            Log.d("langset", "chosePreference");
            PreferenceManager.setScannerLanguage(getContext(), chosePreference.getTitle().toString());
        } else if (chosePreference != null) {
            Log.d("langset", "no choose");
            PreferenceManager.setScannerLanguage(getContext(), "");
        }
    }
}
