package com.hihonor.iap.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The :pay process for a test of the purchase core: Android starts the host's Application there (attachBaseContext,
 * then onCreate) before any of the process's components, and HnIDApplication's start runs the core's module entry
 * (IapProductModuleEntry), which registers the core's services (its context, environment, servers, and the host's
 * account as its login service). The core starts once a JVM, as once a process: a later start finds it running (the
 * entry's second start is refused and logged) and the process goes on with its services. Nothing is stored: no account.
 * The purchase client speaks TLS only: the JVM trusts the certificate that the tests' purchase servers present
 * (serverTls): the account server's test certificate for 127.0.0.1 (AccountServer), so both servers are trusted alike.
 */
public final class PayProcess extends ExternalResource {
    public static final String NAME = "com.hihonor.id:pay";

    private static final String PASSWORD = "changeit";

    private static File keyStore;

    @Override
    protected void before() throws Throwable {
        trustTestServers();
        processName(NAME);
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void after() {
        try {
            processName("");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** TLS for a purchase server on 127.0.0.1 that the purchase client trusts. */
    public static SSLContext serverTls() throws Exception {
        trustTestServers();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    private static synchronized void trustTestServers() throws Exception {
        if (keyStore != null) {
            return;
        }
        // The account server's certificate (AccountServer): one certificate for 127.0.0.1 that the JVM trusts, whichever
        // test's server starts first, since the program's HTTPS clients keep the trust they were made with.
        File file = File.createTempFile("pay-server", ".p12");
        file.deleteOnExit();
        try (InputStream in = PayProcess.class.getResourceAsStream("/com/hihonor/testing/account-server.p12")) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        keyStore = file;
    }

    /** The process name that ProcessUtil keeps once it has asked Android (as HnIDApplicationStartTest sets it). */
    private static void processName(String name) throws ReflectiveOperationException {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }
}
