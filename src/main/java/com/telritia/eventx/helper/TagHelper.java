/*
 * Turns free text into Tag objects for a booth, based on the booth's first tag prefix. The prefix
 * is read once in the constructor. If the booth has no prefixes, or the collection is null, the
 * exception is printed and tagPrefix stays null, which counts as normal tagging.
 */
package com.telritia.eventx.helper;

import android.content.Context;

import com.telritia.eventx.model.api.Booth;
import com.telritia.eventx.model.api.BoothTagPrefix;
import com.telritia.eventx.model.api.Tag;
import com.google.common.collect.Lists;

public class TagHelper{
    Context mContext;
    Booth mBooth;
    BoothTagPrefix tagPrefix;

    public TagHelper(Context mContext, Booth booth){
        this.mContext = mContext;
        this.mBooth = booth;
        fetchTagPrefix();
    }

    private void fetchTagPrefix(){
        try{
            // Only the first prefix is used; any others on the booth are ignored.
            tagPrefix = Lists.newArrayList(mBooth.tagPrefixes).get(0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A booth with no tag prefix tags normally. For non-normal tagging, the prefix name goes on the
     * tag.
     */
    public Tag createTagFromStringInput(String input){
        String typeName = null;
        if(!isNormalTagging()){
            typeName = tagPrefix.name;
            return new Tag(typeName, input);
        }else
            return new Tag(input);
    }

    /**
     * A null prefix counts as normal, so createTagFromStringInput never reads tagPrefix.name when
     * no prefix was found.
     */
    private boolean isNormalTagging(){
        return tagPrefix == null || tagPrefix.isNormalTagging();
    }

}
