/*
 * A selectable option of a Question, with id and value shared by JSON and the database. question
 * and answerChoices are database links hidden from JSON, and answerChoices holds the AnswerChoice
 * rows that picked this option.
 */
package com.telritia.eventx.model.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

public class Choice {
    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("value")
    @DatabaseField
    public String value;

    @JsonIgnore
    @DatabaseField(foreign = true)
    public Question question;
    @JsonIgnore
    @ForeignCollectionField
    public ForeignCollection<AnswerChoice> answerChoices;
}
