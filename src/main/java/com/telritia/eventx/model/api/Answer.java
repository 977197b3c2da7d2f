/*
 * Holds one survey answer for a contact, stored by ORMLite and exchanged as JSON. Incoming JSON
 * fills the plain questionId and choiceIds fields. Outgoing JSON instead reads question_id and
 * choice_ids from the getters, which derive them from the linked Question row and the AnswerChoice
 * join rows. Free text goes in answer, and uuid is generated at construction so the row has a key
 * before any server exchange.
 */
package com.telritia.eventx.model.api;

import com.telritia.eventx.helper.Logger;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Answer {
    /**
     * This field is only filled from incoming JSON and has no database column; the getter below
     * supplies the outgoing value.
     */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "question_id")
    public int questionId;
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY, value = "choice_ids")
    public List<Integer> choiceIds;
    @JsonProperty("answer")
    @DatabaseField
    public String answer;
    @Logger.LogIgnore
    @JsonIgnore
    @DatabaseField(foreign = true)
    public Question question;
    @JsonIgnore
    @ForeignCollectionField
    public ForeignCollection<AnswerChoice> answerChoices;
    @Logger.LogIgnore
    @JsonIgnore
    @DatabaseField(foreign = true, columnName = "contact_uuid")
    public Contact contact;

    @JsonProperty("uuid")
    @DatabaseField(id = true)
    public String uuid = UUID.randomUUID().toString();

    @JsonProperty(access = JsonProperty.Access.READ_ONLY, value = "choice_ids")
    public List<Integer> getChoiceIds() {
        // Builds a fresh list from the join rows on every call; when answerChoices is null the
        // result is an empty read-only list.
        List<Integer> results = new ArrayList<>();
        if (answerChoices != null) {
            for (AnswerChoice answerChoice : answerChoices) {
                results.add(answerChoice.choice.id);
            }
        }
        return Collections.unmodifiableList(results);
    }

    @JsonProperty(access = JsonProperty.Access.READ_ONLY, value = "question_id")
    public int getQuestionId() {
        // Requires question to be set, because the id is read through the linked Question.
        return question.id;
    }

    public boolean isEmpty() {
        // Only selected choices count, so an answer holding only free text is still reported as
        // empty.
        return answerChoices == null || answerChoices.isEmpty();
    }
}
