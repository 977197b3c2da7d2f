/*
 * A three-step progress indicator. The constructor inflates its layout and collects progressView1
 * to progressView3 in step order. updateProgress writes the step text and shades the segments for
 * finished steps dark and the rest light.
 */
package com.telritia.eventx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telritia.eventx.R;

import java.util.ArrayList;

public class BusinessMatchingProgressView extends ConstraintLayout {


    ArrayList<View> progressViews = new ArrayList<>();
    int currentStep = 0;




    public BusinessMatchingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.business_matching_progress_view, this);


        // Ids are looked up by resource name, so index i in progressViews holds the view for step
        // i+1.
        for(int i = 0; i < 3; i ++){
            String devName = "progressView" + (i+1) ;

            int id = getResources().getIdentifier(devName, "id", context.getPackageName());

            progressViews.add(findViewById(id));
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void updateProgress(int step){
        ((TextView)findViewById(R.id.stepLeftDecTextView)).setText       (getResources().getString(R.string.business_matching_progress_view_steps_left, 3-step));

        TextView textView = findViewById(R.id.stepLeftDecTextView);
        // Step 1 shows the first description; any other value, including 0 and 3, shows the
        // second.
        if(step == 1){
            textView.setText(getResources().getString(R.string.business_matching_progress_view_step1_desc));
        }else{
            textView.setText(getResources().getString(R.string.business_matching_progress_view_step2_desc));
        }

        for(int i = 0; i < progressViews.size(); i ++){
            View itemView = progressViews.get(i);
            // Example: step 2 colors indices 0 and 1 dark and index 2 light; step 0 leaves all
            // three light.
            if(i <= step - 1){
                itemView.setBackgroundColor(getResources().getColor(R.color.black_overlay));
            }else{
                itemView.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
            }
        }
    }
}
