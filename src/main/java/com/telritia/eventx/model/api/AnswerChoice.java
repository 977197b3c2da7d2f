/*
 * Join row that links one Answer to one Choice. With useGetSet, ORMLite reads the key through
 * getId, which builds it as answerUuid_choiceId, so each pair maps to one key; for example uuid
 * "ab" and choice 5 give "ab_5". Both links must be set before saving.
 */
package com.telritia.eventx.model.api;

import com.telritia.eventx.helper.Logger;
import com.j256.ormlite.field.DatabaseField;

public class AnswerChoice {
    @DatabaseField(id = true, useGetSet = true)
    public String id;

    @Logger.LogIgnore
    @DatabaseField(foreign = true, columnName = "answer_uuid")
    public Answer answer;
    @Logger.LogIgnore
    @DatabaseField(foreign = true)
    public Choice choice;

    public AnswerChoice() {}

    public AnswerChoice(Answer answer, Choice choice) {
        this.answer = answer;
        this.choice = choice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return answer.uuid + "_" + choice.id;
    }
}
