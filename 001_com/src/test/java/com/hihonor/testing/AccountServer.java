package com.hihonor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The account server for a test: an HTTPS server on 127.0.0.1 (a key of its own, which the JVM's trust store is
 * pointed at while it runs) that keeps each request's path and body, and answers by the text that the test gave
 * for the path's end or for a part of the request ({@code <result resultCode="0"/>} else). On HTTPS's port it is
 * where the site list of the app's assets points; on a port of its own it writes the site configuration that the
 * program downloads into its files folder, naming it as the default site's and site 1's account server.
 */
public final class AccountServer implements AutoCloseable {
    private static final String PASSWORD = "changeit";

    /** Each request as "path\nbody". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public final Map<String, String> answers = new ConcurrentHashMap<>();

    private final HttpsServer server;

    private final String oldTrustStore;

    private final String oldTrustStorePassword;

    /** The account server of the site list in the app's assets: 127.0.0.1, port 443. */
    public AccountServer() throws Exception {
        this(443);
    }

    /** An account server on a free port, named by the downloaded site configuration. */
    public AccountServer(Context context) throws Exception {
        this(0);
        String domain = "{\"as\":\"" + address() + "\",\"cas\":\"" + address() + "\"}";
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
                + "<site-list domain='" + domain + "'>\n<site id=\"1\" domain='" + domain + "'/>\n</site-list>\n</config>\n";
        try (FileOutputStream out = new FileOutputStream(
                new File(context.getFilesDir(), "global_cfg_for_android_mobile_honor.xml"))) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        // as the download does once it wrote the file: the program reads its site data anew
        SiteCountryDataManager.getInstance().updateData();
    }

    private AccountServer(int port) throws Exception {
        File keyStoreFile = File.createTempFile("account-server", ".p12");
        keyStoreFile.deleteOnExit();
        try (InputStream in = AccountServer.class.getResourceAsStream("account-server.p12")) {
            Files.copy(in, keyStoreFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile.toPath())) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(path + "\n" + request);
            String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result resultCode=\"0\"/>";
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (path.endsWith(entry.getKey()) || request.contains(entry.getKey())) {
                    answer = entry.getValue();
                }
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldTrustStore = System.getProperty("javax.net.ssl.trustStore");
        oldTrustStorePassword = System.getProperty("javax.net.ssl.trustStorePassword");
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    /** host:port of the server. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The body of the first request whose path ends with the given one, or null. */
    public String body(String pathEnd) {
        for (String request : requests) {
            String path = request.substring(0, request.indexOf('\n'));
            if (path.endsWith(pathEnd)) {
                return request.substring(request.indexOf('\n') + 1);
            }
        }
        return null;
    }

    /**
     * Runs the main looper's tasks until the condition holds (the program answers the server on its own threads and
     * hands the result to the main thread); false after ten seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Override
    public void close() {
        server.stop(0);
        restore("javax.net.ssl.trustStore", oldTrustStore);
        restore("javax.net.ssl.trustStorePassword", oldTrustStorePassword);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
