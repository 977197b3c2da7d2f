/*
 * String utilities: null-safe equality, multi-key substitution for mail-merge templates, and
 * trimming a trailing blank line from styled text. replaceMailMergeTag wraps each tag name in the
 * head and tail delimiters and hands the result to replace.
 */
package com.telritia.eventx.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class StringHelper {
    /**
     * Two nulls count as equal; null and a non-null string do not.
     */
    public static boolean stringsEqual(@Nullable String s1, @Nullable String s2){
        if(s1 != null) return s1.equals(s2);
        else return s2 == null;
    }

    /**
     * With head "{{", tail "}}" and tags {name=Ann}, the text "Hi {{name}}" becomes "Hi Ann".
     */
    public static String replaceMailMergeTag(String str, Map<String, String> mailMergeTags, String head, String tail) {
        Map<String, String> map2 = new HashMap<>();
        for (Map.Entry<String, String> entry : mailMergeTags.entrySet()) {
            map2.put(head + entry.getKey() + tail, entry.getValue());
        }
        return replace(str, map2);
    }

    /**
     * Makes a single left-to-right pass: from idx it finds the earliest occurrence of any key,
     * copies the text before it, appends that key's value and resumes just past the key. Inserted
     * values are never rescanned, so a value containing a key is not expanded again. When two keys
     * start at the same index, the one met first in the set's iteration wins, because the test
     * uses a strict less-than.
     */
    public static String replace(String str, Map<String, String> repl) {
        Set<String> keys = repl.keySet();
        StringBuffer buffer = new StringBuffer(str.length());

        int idx = 0;
        String key = null;

        while (true) {
            int tmpIdx = -1;

            for (String k : keys) {
                int i = str.indexOf(k, idx);
                if (i >= 0 && (tmpIdx == -1 || i < tmpIdx)) {
                    tmpIdx = i;
                    key = k;
                }
            }
            if (tmpIdx < 0)
                break;

            // Worked trace for "a-b" with {"-"="+"}: the match is at 1, so "a" is copied, "+"
            // appended and idx set to 2; the next search finds nothing, and the tail "b" gives
            // "a+b".
            if(tmpIdx > idx){
                buffer.append(str.substring(idx, tmpIdx));
            }

            buffer.append(repl.get(key));
            idx = tmpIdx + key.length();
        }

        if (str.length() > idx) {
            buffer.append(str.substring(idx, str.length()));
        }

        return buffer.toString();
    }


    public static Spanned removeUnintentedExtraLineInSpannedString(Spanned span) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(span);

        // Removes exactly two characters, and only when both final characters are newlines:
        // "text\n\n" becomes "text", while "text\n" is left unchanged.
        if(spannableStringBuilder.length() >=2 &&
            spannableStringBuilder.charAt(spannableStringBuilder.length()-2) == '\n' &&
            spannableStringBuilder.charAt(spannableStringBuilder.length()-1) == '\n') {
            spannableStringBuilder.delete(spannableStringBuilder.length() - 2, spannableStringBuilder.length());
        }
        return spannableStringBuilder;
    }
}
