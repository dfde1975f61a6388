/*
 * Runs a JDK HTTP server on a free loopback port. Each POST to /msg/p has its body parsed as a
 * URL-encoded form and queued as a map, which tests take in arrival order through next. The
 * handler runs on the server's thread while next blocks on the test thread, and the blocking queue
 * hands the maps between them.
 */
package com.calbetor.sdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A small HTTP receiver on 127.0.0.1 for event dots; it answers each post with the given status.
 */
public class DotReceiver implements AutoCloseable {
    private final HttpServer server;
    private final BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();

    public DotReceiver(final int status) throws IOException {
        // Port 0 lets the system pick a free port; url reads the real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/msg/p", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    // Split limit 2 keeps any later equals signs in the value; for example, a=b=c
                    // gives key a and value b=c.
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
                received.add(form);
            }
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/msg/p";
    }

    /** The next dot received, waiting up to ten seconds. */
    public Map<String, String> next() throws InterruptedException {
        Map<String, String> dot = received.poll(10, TimeUnit.SECONDS);
        if (dot == null) {
            throw new AssertionError("no dot arrived");
        }
        return dot;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
