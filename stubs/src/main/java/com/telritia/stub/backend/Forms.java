// Part of the backend stand-in (see BackendServer): reads the form bodies the app sends,
// multipart/form-data (card images, follow-up attachments) and application/x-www-form-urlencoded.
package com.telritia.stub.backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a request body into fields keyed by name. Urlencoded bodies are split on & and then on the
 * first =. Multipart bodies are cut at each --boundary line: each part's headers are read up to
 * the blank line, and its bytes up to the CRLF before the next delimiter. A repeated name keeps
 * only its last value. Multipart parsing stops at the closing --boundary--, or at the first part
 * that has no later delimiter or no header end, and keeps the parts read so far.
 */
final class Forms {

    /** One form field: a text value, or a file with its name and content type. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Forms() {
    }

    /** Fields by name, in body order; empty for any other content type. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (contentType == null) {
            return parts;
        }
        String lower = contentType.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            String boundary = parameter(contentType, "boundary");
            if (boundary != null) {
                for (Part part : multipart(body, boundary)) {
                    parts.put(part.name, part);
                }
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                parts.put(name, new Part(name, null, null, value.getBytes(StandardCharsets.UTF_8)));
            }
        }
        return parts;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return values;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length;
            if (headStart + 1 < body.length && body[headStart] == '-' && body[headStart + 1] == '-') {
                break;
            }
            headStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String disposition = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(colon + 1).trim();
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    type = line.substring(colon + 1).trim();
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (disposition != null && parameter(disposition, "name") != null) {
                parts.add(new Part(parameter(disposition, "name"), parameter(disposition, "filename"), type, data));
            }
            start = next;
        }
        return parts;
    }

    /** A parameter of a header value such as {@code form-data; name="a"; filename="b.jpg"}. */
    private static String parameter(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String value = p.substring(key.length() + 1).trim();
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2 ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
