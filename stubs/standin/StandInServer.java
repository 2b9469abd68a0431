/*
 * Stand-in for every server that the code names: one in-process HTTP (port 80) and HTTPS (port 443) server for all
 * hosts, which hands each request by its Host header to DesignServer (the *.example hosts) or WeatherServer (yr.no,
 * Google elevation, OpenWeatherMap). The build's hosts file (-Djdk.net.hosts.file) points those hosts here, and its
 * key store (-Djavax.net.ssl.keyStore/trustStore) holds the self-signed certificate for all of them.
 */
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLContext;

public final class StandInServer {

    record Reply(int status, String type, byte[] body) {
        static Reply of(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private static final String KEY = "standin.servers";
    private static HttpServer[] servers;

    /**
     * Starts the servers once. A copy started by another class loader (another Robolectric sandbox) is stopped
     * first. When another process holds the ports on 127.0.0.1, the next loopback address is taken and the hosts
     * file is pointed there.
     */
    public static synchronized void start() {
        if (servers != null) {
            return;
        }
        try {
            HttpServer[] old = (HttpServer[]) System.getProperties().get(KEY);
            if (old != null) {
                for (HttpServer s : old) {
                    s.stop(0);
                }
            }
            for (int i = 1; servers == null; i++) {
                InetAddress address = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) i});
                HttpServer http = null;
                try {
                    http = HttpServer.create(new InetSocketAddress(address, 80), 0);
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
                    servers = new HttpServer[]{http, https};
                } catch (BindException e) {
                    if (http != null) {
                        http.stop(0);
                    }
                    if (i == 30) {
                        throw e;
                    }
                }
            }
            pointHostsAt(servers[0].getAddress().getAddress().getHostAddress());
            for (HttpServer s : servers) {
                s.createContext("/", StandInServer::handle);
                s.start();
            }
            System.getProperties().put(KEY, servers);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server not started", e);
        }
    }

    /** Adds a user of the design server, with the password for HTTP Basic auth; returns the user's id. */
    public static long addUser(String email, String password) {
        return DesignServer.addUser(email, password);
    }

    /** Forgets every user and design. */
    public static void reset() {
        DesignServer.reset();
    }

    private static void pointHostsAt(String address) throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        if (file != null) {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(Path.of(file))) {
                lines.add(line.contains("localhost") ? line : line.replaceFirst("^\\S+", address));
            }
            Files.write(Path.of(file), lines);
        }
    }

    private static void handle(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = x.getRequestURI().getPath();
        Reply r;
        try {
            byte[] in = x.getRequestBody().readAllBytes();
            r = host.endsWith(".example")
                    ? DesignServer.handle(x.getRequestMethod(), path, x.getRequestHeaders().getFirst("Authorization"), in)
                    : WeatherServer.handle(host, path, x.getRequestURI().getRawQuery());
        } catch (Exception e) {
            r = Reply.of(500, "text/plain", e.toString());
        }
        Headers h = x.getResponseHeaders();
        h.set("Content-Type", r.type());
        h.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Instant.ofEpochMilli(DesignServer.changed).atZone(ZoneOffset.UTC)));
        if (r.status() == 401) {
            h.set("WWW-Authenticate", "Basic realm=\"designs\"");
        }
        byte[] body = r.body();
        if (path.endsWith(".gz") && r.status() == 200) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            h.set("Content-Encoding", "gzip");
        }
        if (x.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(body.length));
            x.sendResponseHeaders(r.status(), -1);
        } else {
            x.sendResponseHeaders(r.status(), body.length == 0 ? -1 : body.length);
            x.getResponseBody().write(body);
        }
        x.close();
    }
}
