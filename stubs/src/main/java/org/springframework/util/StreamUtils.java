// Stand-in for Spring Android 2.x's org.springframework.util.StreamUtils (spring-android-core 2.0 is not served here;
// 1.0.1 lacks it).
package org.springframework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Stream helpers. Unlike FileCopyUtils, these leave the stream open.
 */
public abstract class StreamUtils {

    private static final int BUFFER_SIZE = 4096;

    /** Reads the rest of the stream as text in the given charset. The stream is not closed. */
    public static String copyToString(InputStream in, Charset charset) throws IOException {
        Assert.notNull(in, "No InputStream specified");
        StringBuilder out = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(in, charset);
        char[] buffer = new char[BUFFER_SIZE];
        int charsRead;
        while ((charsRead = reader.read(buffer)) != -1) {
            out.append(buffer, 0, charsRead);
        }
        return out.toString();
    }
}
