/*
 * Wraps a ClientHttpResponse so its body can be read more than once, by caching the bytes on the
 * first getBody() call. Status, headers and close are passed straight through to the wrapped
 * response.
 */
package com.telritia.eventx.api.response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Reads the wrapped response's body once and hands out a fresh stream over those bytes on every
 * getBody(), so the logger and the message converter can both read it.
 */
public class BufferingClientHttpResponseWrapper implements ClientHttpResponse {

    private final ClientHttpResponse response;

    /**
     * Null until the first getBody() call; from then on it holds the full content, which may be an
     * empty array.
     */
    private byte[] body;

    public BufferingClientHttpResponseWrapper(ClientHttpResponse response) {
        this.response = response;
    }

    @Override
    public HttpStatus getStatusCode() throws IOException {
        return response.getStatusCode();
    }

    @Override
    public int getRawStatusCode() throws IOException {
        return response.getRawStatusCode();
    }

    @Override
    public String getStatusText() throws IOException {
        return response.getStatusText();
    }

    @Override
    public HttpHeaders getHeaders() {
        return response.getHeaders();
    }

    @Override
    public InputStream getBody() throws IOException {
        // Only the first call drains the wrapped stream; later calls replay the cached bytes.
        if (body == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = response.getBody();
            // A null stream leaves the array empty, so callers get an empty stream rather than
            // null.
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            body = out.toByteArray();
        }
        return new ByteArrayInputStream(body);
    }

    @Override
    public void close() {
        response.close();
    }
}
