/*
 * Fills the editor from the intent on first creation and sends the text back as the result
 * whenever the screen is left. Both Back and Up go through onBackPressed, so both return the text.
 */
package com.telritia.eventx;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telritia.eventx.databinding.ActivityNoteBinding;

/**
 * Edits a contact's note. It starts from the "notes" extra and, on Back or Up, returns RESULT_OK
 * with the edited text under "notes".
 */
public class ActivityNote extends AppCompatActivity {
    public static final String EXTRA_NOTES = "notes";

    ActivityNoteBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_note);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tab_title_note);
        // On recreation the EditText restores its own text, so the extra is applied only once; the
        // cursor goes after the last character so typing appends.
        if (savedInstanceState == null) {
            String notes = getIntent().getStringExtra(EXTRA_NOTES);
            mBinding.etNote.setText(notes);
            mBinding.etNote.setSelection(mBinding.etNote.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NOTES, mBinding.etNote.getText().toString());
        // The result has to be set before super.onBackPressed finishes the activity; an empty note
        // still returns RESULT_OK with an empty string.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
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
