package almeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.provider.Settings;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hosmananger.aidl.service.MMSAlmeZaService;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.testing.AccountServer;
import com.hihonor.testing.ShadowMMKV;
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

/**
 * The hos provider: a call whose caller names no package is answered with 1002, before anything is dispatched; a
 * listed caller's recent services come back in the answer's data.
 */
@RunWith(RobolectricTestRunner.class)
public class HosCommonProviderTest {
    private static final String AUTHORITY = "com.hihonor.id.hoscommon.provider";

    @Test
    public void callWithoutCallerPackageIsRefused() {
        // The app's start (initAlmeZa) sets up the service-core context that the hos logger reads.
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(RuntimeEnvironment.getApplication());
        // The framework hands a binder call to the provider's call(authority, method, arg, extras).
        HosCommonProvider provider = Robolectric.setupContentProvider(HosCommonProvider.class, AUTHORITY);
        GlobalConfigKt.setAllowRequest(true);
        try {
            Bundle result = provider.call(AUTHORITY, "recentService", "{\"mode\":\"query\"}", null);
            assertEquals(1002, result.getInt("code"));
            assertEquals("package name is null", result.getString("message"));
        } finally {
            GlobalConfigKt.setAllowRequest(false);
        }
    }

    /**
     * The host started in :core; the caller app is on the hos server's access list (127.0.0.1) with its signature's
     * hash, which the host fetched when the app bound the hos service. The app reports a service it opened, then asks
     * for its recent services.
     */
    @Test
    @Config(application = Application.class)
    public void reportedServiceIsQueriedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String caller = "com.example.recentclient";
        Signature signature = new Signature(new byte[] {1, 2, 3, 4, 5});
        PackageInfo info = new PackageInfo();
        info.packageName = caller;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
            hash.append(String.format("%02X", b));
        }
        byte[] answer = ("{\"success\":true,\"code\":\"0\",\"data\":{\"totalCount\":\"1\",\"accessAppList\":["
            + "{\"pkgName\":\"" + caller + "\",\"fingerprint\":\"" + hash + "\"}]}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String processName = ReflectionHelpers.getStaticField(ProcessUtil.class, "currentProcessName");
        // The MMKV stand-in keeps its files for the JVM (the access list fetch time among them): none before or after.
        ShadowMMKV.reset();
        try {
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", "com.hihonor.id:core");
            HnIDApplication host = new HnIDApplication();
            host.attachBaseContext(app.getBaseContext());
            host.onCreate();
            Intent bind = new Intent("com.hihonor.mms.MMSAlmeZaService").setPackage("com.hihonor.id")
                .putExtra("sdkVersion", 80002102).putExtra("appName", caller);
            MMSAlmeZaService service = Robolectric.buildService(MMSAlmeZaService.class, bind).create().get();
            // A caller that the whitelist doesn't know makes the service fetch the server's access list (once).
            service.onBind(bind);
            assertTrue(AccountServer.idleUntil(() -> WhitelistCache.INSTANCE.getWhitelist().containsKey(caller)));

            // The framework names the calling app to the provider.
            HosCommonProvider provider = Robolectric.setupContentProvider(HosCommonProvider.class, AUTHORITY);
            shadowOf(provider).setCallingPackage(caller);
            Bundle reported = provider.call(AUTHORITY, "recentService", "{\"mode\":\"insert\",\"services\":"
                + "\"[{\\\"serviceId\\\":\\\"svc1\\\",\\\"resourceType\\\":\\\"card\\\"}]\"}", null);
            assertEquals(200, reported.getInt("code"));
            // The report is stored after the answer; the query's data lists the service once it is.
            String query = "{\"mode\":\"query\",\"resourceType\":\"card\"}";
            assertTrue(AccountServer.idleUntil(() -> String.valueOf(
                provider.call(AUTHORITY, "recentService", query, null).getString("data")).contains("\"svc1\"")));
        } finally {
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", processName);
            server.stop(0);
            // The whitelist is the JVM's: later tests start without this caller.
            WhitelistCache.INSTANCE.getWhitelist().remove(caller);
            ShadowMMKV.reset();
        }
    }
}
