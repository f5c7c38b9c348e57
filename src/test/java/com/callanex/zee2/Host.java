package com.callanex.zee2;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.AppServer;

/**
 * The host's side of a run: the stand-in server, Utils' fixed URLs routed to it (the setting
 * "standin.url" names where), and idling the main looper while the app's calls come back.
 */
final class Host {

    static final List<String> ROUTED = Arrays.asList("ifconfig.me", "ipinfo.io", "fra.backend.example");
    private static AppServer server;

    static synchronized AppServer server() throws IOException {
        if (server == null)
            server = AppServer.start(0, "IT");
        routeTo(server.baseUrl());
        return server;
    }

    /** Routes Utils' fixed hosts to base (null: to nothing, as with no server at all). */
    static void routeTo(String base) {
        if (base == null)
            System.clearProperty("standin.url");
        else
            System.setProperty("standin.url", base);
        try {
            URL.setURLStreamHandlerFactory(p -> p.startsWith("http") ? new Route() : null);
        } catch (Error alreadySet) {
            // one factory per JVM: the installed one reads the setting on every call
        }
    }

    /** The app started from Splash up to its dashboard, registered with the stand-in server. */
    static ActivityController<Dashboard> dashboard() throws IOException {
        AppServer server = server();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<Dashboard> c = Robolectric.buildActivity(Dashboard.class, shadowOf(splash).getNextStartedActivity()).setup();
        String id = Dashboard.deviceXOR;
        idleUntil(() -> server.device(id).hw != null && Dashboard.dataChanged == -1);
        return c;
    }

    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }

    /** Plain HTTP/1.0 GET to the stand-in for a routed host; other hosts have no network here. */
    static final class Route extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            String base = System.getProperty("standin.url");
            if (base == null || !ROUTED.contains(u.getHost()))
                throw new IOException("no route to " + u.getHost());
            final URL target = new URL(null, base, this);
            return new URLConnection(u) {
                @Override
                public void connect() {
                }

                @Override
                public InputStream getInputStream() throws IOException {
                    try (Socket s = new Socket(target.getHost(), target.getPort())) {
                        OutputStream out = s.getOutputStream();
                        String file = url.getFile().isEmpty() ? "/" : url.getFile();
                        out.write(("GET " + file + " HTTP/1.0\r\nHost: " + url.getHost() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                        out.flush();
                        ByteArrayOutputStream all = new ByteArrayOutputStream();
                        s.getInputStream().transferTo(all);
                        String reply = all.toString(StandardCharsets.UTF_8);
                        if (!reply.startsWith("HTTP/1.1 200") && !reply.startsWith("HTTP/1.0 200"))
                            throw new IOException(reply.split("\r\n")[0]);
                        return new ByteArrayInputStream(reply.substring(reply.indexOf("\r\n\r\n") + 4).getBytes(StandardCharsets.UTF_8));
                    }
                }
            };
        }
    }
}
