/*
 * Lists the custom questions stored locally for one party and opens a step screen for the tapped
 * question. The questions are read from the local database by the partyId extra, and the adapter
 * gets a copy of them plus the contactUuid. When the step screen returns OK, the list is redrawn.
 * Going back always reports RESULT_OK to the caller.
 */
package com.telritia.eventx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.helper.AppHelper;
import com.telritia.eventx.lib.QuestionAdapter;
import com.telritia.eventx.model.api.Question;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_custom_question_list)
public class CustomQuestionListActivity extends AppCompatActivity {

    /**
     * Request code that marks results coming back from the question step screen.
     */
    static final int REQUEST_CUSTOM_QUESTION = 1;

    @Bean
    AppHelper helper;
    List<Question> questions;
    QuestionAdapter adaptor;

    @ViewById
    ListView lstQuestions;

    @ViewById
    View requiredAlert;

    @Bean
    AppDB db;

    /**
     * Used as the party_id filter in fetchFromLocal.
     */
    @Extra("partyId")
    Integer partyId;

    @Extra("contactUuid")
    String contactUuid;

    @AfterViews
    void initView(){
        fetchFromLocal();
        setQuestionList();
    }

    void setQuestionList(){
        // The adapter gets its own copy of the list, while item clicks index the original
        // questions by position, so both must keep the same order.
        adaptor = new QuestionAdapter(this, R.layout.item_question, db, contactUuid, new ArrayList<>(questions));
        lstQuestions.setAdapter(adaptor);
        lstQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivityForResult(new Intent(CustomQuestionListActivity.this, CustomQuestionStepper.class){{
                    putExtra("contactUuid", contactUuid);
                    putExtra("questionId", questions.get(position).id);
                    // The step screen receives a 1-based index: tapping the first row sends 1.
                    putExtra("questionIndex", position + 1);
                }}, REQUEST_CUSTOM_QUESTION);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CUSTOM_QUESTION && resultCode == Activity.RESULT_OK){
            // Only redraws the rows the adapter already holds and does not query the database
            // again.
            adaptor.notifyDataSetChanged();
        }
    };

    @Override
    public void onBackPressed() {
        // The result is set before the superclass finishes the activity, so the caller sees
        // RESULT_OK whether or not anything changed.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    void fetchFromLocal(){
        try {
            // On an SQLException the error is logged and questions keeps its previous value.
            questions = db.questions.queryBuilder().where().eq("party_id", partyId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
