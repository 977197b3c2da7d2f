/*
 * Decides which business-matching step applies for a booth and user, and builds server URLs for
 * tag setup, tag filtering and meetings. It also saves a booth's selected tags through
 * NativeDBHelper.
 */
package com.telritia.eventx.helper;

import android.content.Context;

import com.telritia.eventx.api.client.ApiClient;
import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.User;

import java.sql.SQLException;
import java.util.Arrays;

public class BusinessMatchingHelper {
    /**
     * Public and static, so one value is shared process-wide and any caller can change it.
     */
    public static int currentBusinessMatchingStpe = 1;

    /**
     * Step is 1 by default and 2 once the user's complete rate is 100. It is 3 whenever the booth
     * has tags, regardless of the user. A single empty tag counts as no tags. booth must not be
     * null.
     */
    public static int checkBusinessMatchingStep(Context context, Booth booth, User user){
        int currentBusinessMatchStep = 1;

        // A null user falls back to the one stored by AppUserStoreHelper.
        if(user == null ){
            user = AppUserStoreHelper.get(context);
        }

        if (AppHelper.getUserCompleteRate(user) == 100) {
            currentBusinessMatchStep = 2;
        }

        if(booth.businessTags.size() > 0){
            currentBusinessMatchStep = 3;

            // The empty-tag exception only applies to a one-element list. Tags "" and "x" together
            // still give step 3 whatever the complete rate.
            if(booth.businessTags.size() == 1){
                if(booth.businessTags.get(0).isEmpty()){
                    currentBusinessMatchStep = AppHelper.getUserCompleteRate(user) == 100 ? 2 : 1;
                }
            }
        }



        return currentBusinessMatchStep;

    }

    public static String getBusinessMatchingSetTagUrl(int party_id){
        String URL =  ApiClient.serverUrl("https://app.company.example/") + "eventx/business_matching/" + party_id;
        return URL;
    }
    public static String getBusinessMatchingFilterTagUrl(int party_id, String selectItemIds){
        String  URL= "";
        // With party 7 and selectItemIds "1,2" the path ends in
        // eventx/business_matching/7/filter?selected_ids=[1,2]. A null or empty value drops the
        // query part entirely.
        if(selectItemIds == null || selectItemIds.isEmpty()){
            URL =  ApiClient.serverUrl("https://app.company.example/") + "eventx/business_matching/" + party_id + "/filter";
        }else{
            URL =  ApiClient.serverUrl("https://app.company.example/") + "eventx/business_matching/" + party_id + "/filter?selected_ids=" + '['+selectItemIds+']';
        }
        return URL;
    }
    public static String getMeetingListUrl(int party_id){
        String URL =  ApiClient.serverUrl("https://app.company.example/") + "eventx/parties/" + party_id + "/meetings";
        return URL;
    }

    /**
     * Replaces the booth's whole tag list with selectedTags and saves it, so an empty array clears
     * the tags. A null array or an unknown booth id leaves the database untouched.
     */
    public static void saveSelectedBusinessTagsByBoothId(Context context, String[] selectedTags, int boothId){


        try {
            Booth booth = NativeDBHelper.getBoothById(context, boothId);

            if(selectedTags != null && booth != null){
                booth.businessTags.clear();
                booth.businessTags.addAll(Arrays.asList(selectedTags));
                NativeDBHelper.updateBooth(context, booth);
            }

        } catch (SQLException e) {
            // The SQLException is only printed, so the caller cannot tell that the save failed.
            e.printStackTrace();
        }

    }
}
