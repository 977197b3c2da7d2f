package com.fenvatia.android.bcr.vo;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one recognition: the recognized fields in engine order, the image angle and the
 * path the recognized image was saved to.
 */
public class Bizcard {

    public List<Field> fields = new ArrayList<>();
    public int angle;
    public String ocrPath;

    /**
     * Reads the batch engine's text result: a JSON array of {"id": BFID, "text": "...",
     * "rect": [l, t, r, b]} objects, "rect" optional. Each entry is appended to fields. Text that
     * is not such an array adds nothing.
     */
    public void setJsonResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Field field = new Field(item.getInt("id"), item.optString("text", ""));
                JSONArray rect = item.optJSONArray("rect");
                if (rect != null) {
                    int[] values = new int[rect.length()];
                    for (int j = 0; j < values.length; j++) {
                        values[j] = rect.optInt(j);
                    }
                    field.setRect(values);
                }
                fields.add(field);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BizcardInfo getBizcardInfo() {
        return new BizcardInfo(fields);
    }
}
