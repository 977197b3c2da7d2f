/*
 * Sets no layout of its own and puts the language fragment straight into the window's content
 * view, adding it only when there is no saved state; Up acts as Back.
 */
package com.telritia.eventx;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.fragment.FragmentScannerLanguageSettings_;

/**
 * Hosts the scanner (OCR) language choice, FragmentScannerLanguageSettings, full screen.
 */
public class ActivityScannerLanguageSetting extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.scanner_language);
        if (savedInstanceState == null) {
            // The replace targets android.R.id.content, the window's root content container, so
            // this screen needs no layout resource.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, FragmentScannerLanguageSettings_.builder().build())
                    .commit();
        }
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
