/*
 * Returns a recognized namecard to the calling screen: the parsed card info plus the absolute
 * front and back image files go into a result Intent, which is set with RESULT_OK before the host
 * activity finishes.
 */
package com.telritia.eventx.fragment

import android.app.Activity
import android.content.Intent

import com.fenvatia.android.bcr.vo.BizcardInfo

import java.io.File
import java.io.Serializable

class NamecardRetakeFragment : NamecardSingleScannerFragment() {
    override fun namecardRecognized(info: BizcardInfo?, imageFile: File?) {
        returnContactInfo(info, imageFile)
    }

    private fun returnContactInfo(info: BizcardInfo?, imageFile: File?) {
        val intent = Intent();
        intent.putExtra("BizcardInfo", info as Serializable?);
        // File extras are added only when non-null, so a reader finds the key absent rather than
        // null.
        if(imageFile != null){
            intent.putExtra("fileUri", imageFile.absoluteFile as Serializable)
        }
        if(backsideNamecardFile != null){
            intent.putExtra("backNamecardUri", backsideNamecardFile!!.absoluteFile as Serializable)
        }
        activity!!.setResult(Activity.RESULT_OK, intent);
        activity!!.finish()
    }
}
