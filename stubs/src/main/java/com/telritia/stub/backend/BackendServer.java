// Stand-in for the app's backend (REST API under /oauth and /api/expo, and the web pages of the
// Salesforce and LinkedIn flows), which can't be had here. A small HTTP server on 127.0.0.1 built
// on the JDK's com.sun.net.httpserver; the answers come from Backend's in-memory state.
package com.telritia.stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server. Usage: {@code BackendServer <port> [organiser-data.json]}; without
 * a file the bundled backend/organiser-data.json is loaded. The app reaches it through the system
 * property eventx.server = http://127.0.0.1:&lt;port&gt;/.
 */
public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(HttpServer server, ExecutorService executor, Backend backend) {
        this.server = server;
        this.executor = executor;
        this.backend = backend;
    }

    /**
     * Listens on 127.0.0.1:port (0 picks a free port) with the organiser data of dataFile, or of
     * the bundled file when dataFile is null.
     */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        byte[] data;
        if (dataFile != null) {
            data = Files.readAllBytes(dataFile);
        } else {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/organiser-data.json")) {
                if (in == null) {
                    throw new IOException("bundled backend/organiser-data.json not found");
                }
                data = readAll(in);
            }
        }
        Backend backend = new Backend(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        BackendServer started = new BackendServer(server, executor, backend);
        server.createContext("/", started::serve);
        server.start();
        return started;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's eventx.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The state, for tests that look at what the server holds (mails sent, one-time codes). */
    public Backend backend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Backend.Answer answer;
        try {
            Backend.Request request = new Backend.Request(exchange.getRequestMethod(), path(exchange.getRequestURI()),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
            answer = backend.handle(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Backend.Answer.json(500, backend.error("internal_server_error", String.valueOf(e)));
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.status);
        if (answer.location != null) {
            exchange.getResponseHeaders().set("Location", answer.location);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        byte[] body = answer.body;
        exchange.sendResponseHeaders(answer.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The request path with repeated slashes folded. The clients' root URLs end in "/" and their
     * paths start with one, so they send "//api/...", which the JDK reads as an authority.
     */
    static String path(URI uri) {
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawAuthority() != null) {
            path = "/" + uri.getRawAuthority() + path;
        }
        path = path.replaceAll("/{2,}", "/");
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        JsonNode counts = server.backend.summary();
        System.out.println("[backend] listening on " + server.url() + " " + new String(Backend.JSON.writeValueAsBytes(counts), StandardCharsets.UTF_8));
        System.out.println("[backend] point the app at it with -D" + "eventx.server=" + server.url());
    }
}
