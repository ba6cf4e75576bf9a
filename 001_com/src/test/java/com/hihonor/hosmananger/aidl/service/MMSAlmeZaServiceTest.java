package com.hihonor.hosmananger.aidl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hosmananger.aidl.ISDKServiceInterface;
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.testing.AccountServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The hos service as the hos SDK client binds it, the host started in :core and the hos server (where
 * hos_server_address.json points) on 127.0.0.1: a caller that the whitelist doesn't know is refused and makes the
 * service fetch the server's access list; then an app listed with its signature's hash gets the binder, while an
 * unlisted app and one listed with another signature's hash stay refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMSAlmeZaServiceTest {
    /**
     * Shared by the listed app and the unlisted one. Its hash is the fingerprint that both list
     * entries carry.
     */
    private static final Signature SIGNATURE = new Signature(new byte[] {1, 2, 3, 4, 5});

    @Test
    public void serversAccessListAdmitsListedCallers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.hosclient", SIGNATURE);
        install(app, "com.example.unlisted", SIGNATURE);
        // Installed with different signature bytes, so its hash differs from the one it is listed
        // with.
        install(app, "com.example.othersign", new Signature(new byte[] {9}));
        // Entry template with the package name left as %s and the shared signature's hash as
        // fingerprint.
        String entry = "{\"pkgName\":\"%s\",\"fingerprint\":\"" + hash(SIGNATURE) + "\"}";
        // totalCount 2 matches the two entries; com.example.unlisted is not among them.
        byte[] answer = ("{\"success\":true,\"code\":\"0\",\"data\":{\"totalCount\":\"2\",\"accessAppList\":["
            + String.format(entry, "com.example.hosclient") + "," + String.format(entry, "com.example.othersign")
            + "]}}").getBytes(StandardCharsets.UTF_8);
        // A CopyOnWriteArrayList, because the server's handler thread adds paths while the test
        // thread reads them.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Backlog 0 lets the system choose the default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        // Every path gets the same answer, and each path is recorded so the test can check which
        // endpoint was called.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // The known length is sent as Content-Length before the body; closing the stream ends
            // the exchange.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Kept so finally can put the real cached name back for later tests.
        String processName = ReflectionHelpers.getStaticField(ProcessUtil.class, "currentProcessName");
        try {
            // Marks the device as provisioned in global settings before the application starts.
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
            // The process the service runs in (ProcessUtil keeps the name it read first for the JVM).
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", "com.hihonor.id:core");
            // attachBaseContext and then onCreate, in the order the platform uses, so the app has
            // a base context when it initialises.
            HnIDApplication host = new HnIDApplication();
            host.attachBaseContext(app.getBaseContext());
            host.onCreate();
            // create() runs the service's onCreate; the bind intent is the one the client uses.
            MMSAlmeZaService service = Robolectric.buildService(MMSAlmeZaService.class, bind("com.example.hosclient"))
                .create().get();

            // The whitelist does not yet know the app, so the first bind is refused.
            assertNull(service.onBind(bind("com.example.hosclient")));
            // Rebinds until the fetched list admits the app.
            assertTrue(AccountServer.idleUntil(() -> service.onBind(bind("com.example.hosclient")) != null));
            assertTrue(requests.contains("/cos-app/v1/app/sdk/listAllAccessAppInfo"));
            assertNull(service.onBind(bind("com.example.unlisted")));
            // Listed by name but with the shared signature's hash, which does not match its own
            // signature.
            assertNull(service.onBind(bind("com.example.othersign")));

            // The binder answers the listed app's calls (the calling uid is the app's).
            shadowOf(app.getPackageManager()).setNameForUid(Binder.getCallingUid(), "com.example.hosclient");
            // One count, released by the result callback.
            CountDownLatch answered = new CountDownLatch(1);
            // A one-element array lets the anonymous callback write the code; -1 stays if no
            // answer arrives.
            int[] code = {-1};
            ISDKServiceInterface.Stub.asInterface(service.onBind(bind("com.example.hosclient"))).callRemote(
                "recentService", "{\"mode\":\"query\"}", false, new RemoteCallResultCallBack.Stub() {
                    {
                        // Registers this stub under the callback's interface descriptor, so a
                        // local lookup on the binder finds it.
                        attachInterface(this, "com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
                    }

                    @Override
                    public IBinder asBinder() {
                        return this;
                    }

                    @Override
                    public void onRemoteCallResult(String callId, int returnCode, String data, String msg,
                            boolean isZip) {
                        // The code is stored before the countdown, so the test reads it after
                        // await returns.
                        code[0] = returnCode;
                        answered.countDown();
                    }
                }, 1);
            // Waits at most 5 seconds; false means no callback came.
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            assertEquals(200, code[0]);
        } finally {
            // Restored even when an assertion fails, so later tests see the process name read at
            // start.
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", processName);
            server.stop(0);
        }
    }

    /** The hos SDK client's bind intent (HosServiceClient.bindService, HosSystemUtil.resolveServicePackage). */
    private static Intent bind(String appName) {
        // The service action with an explicit package, plus the SDK version and the caller's
        // package name as extras.
        return new Intent("com.hihonor.mms.MMSAlmeZaService").setPackage("com.hihonor.id")
            .putExtra("sdkVersion", 80002102).putExtra("appName", appName);
    }

    /**
     * Registers a package with one signature in the shadow package manager, where the service can
     * look it up.
     */
    private static void install(Application app, String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The signature's hash as the service computes it: upper-case hex SHA-256. */
    private static String hash(Signature signature) throws Exception {
        // Each SHA-256 digest byte becomes two upper-case hex digits, so 32 bytes give 64
        // characters; byte 0x0A becomes "0A".
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
