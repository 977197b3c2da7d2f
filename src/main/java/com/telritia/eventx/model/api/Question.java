/*
 * Models one survey question of a party and checks whether an answer satisfies it. The nature
 * string selects the type: mc or text, with anything else undefined. isAnswered applies a
 * different rule for each type. Choices arrive as a JSON list and are persisted in a separate
 * foreign collection; answers exist only in their foreign collection and are never mapped from
 * JSON.
 */
package com.telritia.eventx.model.api;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.List;

public class Question implements Comparable<Question> {

    @JsonProperty("id")
    @DatabaseField(id = true)
    public int id;

    @JsonProperty("question")
    @DatabaseField
    public String question;

    @JsonIgnore
    @DatabaseField(foreign = true)
    public Party party;

    @JsonProperty("choices")
    public List<Choice> choicesList;

    @JsonIgnore
    @ForeignCollectionField
    public ForeignCollection<Choice> choices;

    @JsonIgnore
    @ForeignCollectionField
    public ForeignCollection<Answer> answers;

    @JsonProperty("nature")
    @DatabaseField
    public String nature;

    @JsonProperty("multiple")
    @DatabaseField
    public boolean multiple = false;

    @JsonProperty("required")
    @DatabaseField
    public boolean required = false;

    @JsonProperty("min_selection")
    @DatabaseField
    public Integer minSelection;

    @JsonProperty("max_selection")
    @DatabaseField
    public Integer maxSelection;

    public boolean isMultiple(){
        // Uses maxSelection alone and ignores the multiple flag: 3 gives true, while 1 or null
        // gives false.
        return maxSelection != null && maxSelection > 1;
    }

    /**
     * For MC, the answer must be non-empty and hold at least minSelection choices. A null
     * minSelection adds no limit. Types other than MC and TEXT never count as answered.
     */
    public boolean isAnswered(Answer answer){
        if (getQuestionType() == MC) {
            // With minSelection 2, one chosen choice is not enough and two are.
            return answer != null && !answer.isEmpty()
                    && (minSelection == null || answer.answerChoices.size() >= minSelection);
        } else if (getQuestionType() == TEXT) {
            return answer != null && !TextUtils.isEmpty(answer.answer);
        } else {
            return false;
        }
    }

    @JsonProperty("row_order")
    @DatabaseField
    public Integer rowOrder;

    @Override
    public int compareTo(@NonNull Question question2) {
        // Orders questions by ascending id.
        return this.id - question2.id;
    }

    @Type
    public int getQuestionType() {
        // nature must be non-null, and matching is exact, so "MC" gives UNDEFINED.
        if (nature.equals("mc")) {
            return MC;
        } else if (nature.equals("text")) {
            return TEXT;
        } else {
            return UNDEFINED;
        }
    }

    public static final int MC = 1;
    public static final int TEXT = 2;
    public static final int UNDEFINED = -1;
    /**
     * Lets lint check that values typed as Type are one of these three.
     */
    @IntDef({MC, TEXT, UNDEFINED})
    private @interface Type {}
}
