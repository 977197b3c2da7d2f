/*
 * Shows a list of questions as rows with a 1-based number, the question text, a required marker
 * and an icon for whether one contact has answered it. Row views are recycled, and their child
 * views are cached in a holder stored as the view's tag. Every getView call runs a database lookup
 * for the answer that matches the row's question id and the adapter's contact uuid.
 */
package com.telritia.eventx.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telritia.eventx.R;
import com.telritia.eventx.db.AppDB;
import com.telritia.eventx.model.api.Answer;
import com.telritia.eventx.model.api.Question;

import java.sql.SQLException;
import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter<Question> {

    private Context context;
    private int resource;
    private AppDB db;
    private String contactUuid;

    /**
     * textViewResourceId is used as the layout inflated for each row, not as the id of a text
     * view.
     */
    public QuestionAdapter(Context context, int textViewResourceId, AppDB db, String contactUuid, ArrayList<Question> list) {
        super(context, textViewResourceId, list);
        this.context = context;
        this.resource = textViewResourceId;
        this.db = db;
        this.contactUuid = contactUuid;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        Question question = getItem(position);

        // Inflates a row only when the list has no view to recycle. The holder is kept in the tag,
        // so findViewById runs once per inflated view.
        if(rowView == null){
            rowView = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder)rowView.getTag();
        }

        // Position 0 is shown as question 1 through the question_index format string.
        holder.labelQuestionIndex.setText(context.getString(R.string.question_index, position+1));
        holder.labelQuestion.setText(question.question);
        holder.requiredIndicator.setVisibility(question.required ? View.VISIBLE : View.GONE);

        setQuestionStatus(holder, question);

        return rowView;
    }

    /**
     * Takes the first answer row for this question and contact. A SQLException is printed and
     * leaves answer null, so the row shows the off icon, just as it does when no answer exists or
     * isAnswered rejects the answer.
     */
    private void setQuestionStatus(ViewHolder holder, Question question) {
        Answer answer = null;
        try {
            answer = db.answers.queryBuilder().where().eq("question_id", question.id).and().eq("contact_uuid", contactUuid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(answer != null && question.isAnswered(answer)) {
            holder.imgQuestionStatus.setImageResource(R.drawable.ic_status_question_on);
        } else {
            holder.imgQuestionStatus.setImageResource(R.drawable.ic_status_question_off);

        }
    }

    private static class ViewHolder {
        TextView labelQuestionIndex;
        TextView requiredIndicator;
        TextView labelQuestion;
        ImageView imgQuestionStatus;

        ViewHolder(View view) {
            this.labelQuestionIndex = view.findViewById(R.id.labelQuestionIndex);
            this.requiredIndicator = view.findViewById(R.id.requiredIndicator);
            this.labelQuestion = view.findViewById(R.id.labelQuestion);
            this.imgQuestionStatus = view.findViewById(R.id.imgQuestionStatus);
        }
    }
}
