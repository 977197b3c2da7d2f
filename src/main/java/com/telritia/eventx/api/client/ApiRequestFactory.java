/*
 * Creates requests that collect their body in memory. When executed, a request sends that body
 * over HttpURLConnection, reads the status, the headers and the full body, and hands back an
 * in-memory response. If the connection refuses the method name, executeOverSocket writes the same
 * request by hand and parses the reply with readLine and readFully, covering chunked, sized and
 * read-to-close bodies. Each response is fully buffered and its connection or socket already
 * released, so closing it frees nothing.
 */
package com.telritia.eventx.api.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.AbstractClientHttpRequest;
import org.springframework.http.client.AbstractClientHttpResponse;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Requests over HttpURLConnection, with the body buffered and the whole response read before it is
 * returned. Android's HttpURLConnection sends PATCH; the JVM's refuses it, and then the request
 * goes out as a plain HTTP/1.1 PATCH over a socket instead.
 */
public class ApiRequestFactory implements ClientHttpRequestFactory {

    /**
     * Used for both the connect and read timeouts on the connection. On the socket path it is the
     * read timeout only.
     */
    private static final int TIMEOUT_MS = 30000;

    @Override
    public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
        // Nothing is opened here; the connection starts in executeInternal.
        return new ApiRequest(uri, httpMethod);
    }

    private static class ApiRequest extends AbstractClientHttpRequest {

        private final URI uri;
        private final HttpMethod method;
        /**
         * Filled by the caller's writes before execution, so its bytes go out in one piece with a
         * known length.
         */
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        ApiRequest(URI uri, HttpMethod method) {
            this.uri = uri;
            this.method = method;
        }

        @Override
        public HttpMethod getMethod() {
            return method;
        }

        @Override
        public URI getURI() {
            return uri;
        }

        @Override
        protected OutputStream getBodyInternal(HttpHeaders headers) {
            return body;
        }

        @Override
        protected ClientHttpResponse executeInternal(HttpHeaders headers) throws IOException {
            byte[] bytes = body.toByteArray();
            HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
            try {
                // HttpURLConnection throws ProtocolException for a method name it does not accept,
                // such as PATCH on the JVM. openConnection has not connected yet, so switching to
                // the socket path leaves nothing to close.
                connection.setRequestMethod(method.name());
            } catch (ProtocolException e) {
                return executeOverSocket(headers, bytes);
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    // A signed-out Authorization header has a null value: it is left out.
                    if (value != null) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            // No streaming mode: the JVM's connection then still hands out a 401's body.
            if (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH) {
                // Reached only for methods that carry a body. Enabling output on a GET would turn
                // it into a POST, so GET and DELETE send no bytes.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            // Sends the request if it has not gone yet and reads the status line.
            int status = connection.getResponseCode();
            HttpHeaders responseHeaders = new HttpHeaders();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, which is skipped here.
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue());
                }
            }
            InputStream in = connection.getErrorStream();
            // The error stream is tried first, so an error status keeps its body. The input stream
            // is only tried below 400, where it does not throw for the status. Example: a 404 with
            // no body leaves in null and the response body at zero bytes.
            if (in == null && status < 400) {
                in = connection.getInputStream();
            }
            byte[] responseBody = new byte[0];
            if (in != null) {
                try {
                    responseBody = readFully(in, -1);
                } catch (IOException e) {
                    // The connection is dropped on a failed read, and the finally still closes the
                    // stream.
                    connection.disconnect();
                    throw e;
                } finally {
                    in.close();
                }
            }
            return new ApiResponse(status, connection.getResponseMessage(), responseHeaders, responseBody);
        }

        private ClientHttpResponse executeOverSocket(HttpHeaders headers, byte[] bytes) throws IOException {
            boolean https = "https".equalsIgnoreCase(uri.getScheme());
            int port = uri.getPort() != -1 ? uri.getPort() : (https ? 443 : 80);
            Socket socket = https ? SSLSocketFactory.getDefault().createSocket(uri.getHost(), port) : new Socket(uri.getHost(), port);
            try {
                if (https) {
                    SSLParameters params = ((SSLSocket) socket).getSSLParameters();
                    // Turns on host-name checking during the handshake, which a socket from the
                    // default SSL factory does not do by itself.
                    params.setEndpointIdentificationAlgorithm("HTTPS");
                    ((SSLSocket) socket).setSSLParameters(params);
                }
                socket.setSoTimeout(TIMEOUT_MS);
                StringBuilder head = new StringBuilder();
                // The raw path and query keep the URI's percent-encoding as it is.
                head.append(method.name()).append(' ').append(uri.getRawPath());
                if (uri.getRawQuery() != null) {
                    head.append('?').append(uri.getRawQuery());
                }
                head.append(" HTTP/1.1\r\nHost: ").append(uri.getHost());
                if (uri.getPort() != -1) {
                    head.append(':').append(uri.getPort());
                }
                head.append("\r\n");
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    // Host and Content-Length are written by this method itself. The caller's
                    // copies are dropped so neither goes out twice.
                    if (header.getKey().equalsIgnoreCase("Content-Length") || header.getKey().equalsIgnoreCase("Host")) {
                        continue;
                    }
                    for (String value : header.getValue()) {
                        if (value != null) {
                            head.append(header.getKey()).append(": ").append(value).append("\r\n");
                        }
                    }
                }
                // Connection: close makes the server end the stream after the reply. This lets a
                // body with neither a length nor chunking be read to the end.
                head.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
                OutputStream out = socket.getOutputStream();
                // ISO-8859-1 writes each header character as one byte.
                out.write(head.toString().getBytes("ISO-8859-1"));
                out.write(bytes);
                out.flush();

                InputStream in = new BufferedInputStream(socket.getInputStream());
                // Split into at most three parts, so a reason phrase with spaces stays whole:
                // HTTP/1.1 404 Not Found gives HTTP/1.1, 404 and Not Found.
                String[] statusLine = readLine(in).split(" ", 3);
                HttpHeaders responseHeaders = new HttpHeaders();
                // Reads header lines up to the empty line that ends the head, splitting each at
                // its first colon.
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    responseHeaders.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
                byte[] responseBody;
                if ("chunked".equalsIgnoreCase(responseHeaders.getFirst("Transfer-Encoding"))) {
                    ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                    // Each chunk's hex size is read with any ;extension dropped, so 1a gives 26
                    // bytes. The CRLF after the chunk's data is consumed by the loop update. A
                    // zero size ends the loop, and trailers are left unread because the socket is
                    // closed next.
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                        chunks.write(readFully(in, size));
                    }
                    responseBody = chunks.toByteArray();
                } else {
                    String length = responseHeaders.getFirst("Content-Length");
                    responseBody = readFully(in, length == null ? -1 : Integer.parseInt(length));
                }
                // The status code is the second token of the status line.
                return new ApiResponse(Integer.parseInt(statusLine[1]), statusLine.length > 2 ? statusLine[2] : "", responseHeaders, responseBody);
            } finally {
                socket.close();
            }
        }
    }

    private static class ApiResponse extends AbstractClientHttpResponse {

        private final int status;
        private final String statusText;
        private final HttpHeaders headers;
        private final byte[] body;

        ApiResponse(int status, String statusText, HttpHeaders headers, byte[] body) {
            this.status = status;
            this.statusText = statusText;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public int getRawStatusCode() {
            return status;
        }

        @Override
        public String getStatusText() {
            return statusText;
        }

        @Override
        public HttpHeaders getHeaders() {
            return headers;
        }

        @Override
        protected InputStream getBodyInternal() {
            // Returns a new stream over the same bytes on each call, so the body can be read more
            // than once.
            return new ByteArrayInputStream(body);
        }

        @Override
        protected void closeInternal() {
        }
    }

    /**
     * Reads length bytes, or up to the end of the stream when length is -1, and closes nothing.
     */
    private static byte[] readFully(InputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in steps of at most 4096 bytes and never past length: for length 10000 the reads
        // ask for 4096, 4096 and 1808 bytes.
        while (length < 0 || out.size() < length) {
            int n = in.read(buffer, 0, length < 0 ? buffer.length : Math.min(buffer.length, length - out.size()));
            if (n == -1) {
                // When a length is known, the stream ending early is an error. With -1 the end of
                // the stream is the normal stop.
                if (length >= 0) {
                    throw new IOException("connection closed before the end of the response");
                }
                break;
            }
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // Reads one byte at a time up to LF and drops CR. Each byte is cast to char, matching the
        // ISO-8859-1 head, and the end of the stream here throws.
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                throw new IOException("connection closed in the response head");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
