package com.hihonor.kitassistant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.result.ResultCode;
import com.hihonor.kitassistant.service.work.RefreshSinglePermissionCacheJobService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DatabaseManager;
import unnamed.JsonUtil;
import unnamed.PreferencesProvider;

/**
 * The plug-in's binder and jobs, run as the plug-in runs them. The bind goes through the host's
 * shell service and the plug-in host; the tests of the cached answers bind the plug-in's
 * KitAssistantService directly, so that they and the plug-in share one copy of its classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = KitTestApplication.class)
public class KitAssistantServiceTest {
    private static final String CLIENT = "com.example.kitclient";

    private static final int CLIENT_UID = 10123;

    private static final String APP_ID = "104455";

    private static final Signature SIGNATURE = new Signature(new byte[] {1, 2, 3, 4, 5});

    private Application app;

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = CLIENT;
        applicationInfo.uid = CLIENT_UID;
        applicationInfo.metaData = new Bundle();
        applicationInfo.metaData.putString("com.hihonor.mcs.client.appid", APP_ID);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = CLIENT;
        packageInfo.applicationInfo = applicationInfo;
        packageInfo.signatures = new Signature[] {SIGNATURE};
        packageInfo.signingInfo = new SigningInfo();
        shadowOf(packageInfo.signingInfo).setSignatures(new Signature[] {SIGNATURE});
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).setPackagesForUid(CLIENT_UID, CLIENT);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void bindThroughHostShellReturnsPluginBinder() throws Exception {
        // An app binds the host's shell; the shell loads the plug-in's service of the same name through the
        // plug-in host and forwards onCreate and onBind to it.
        Intent intent = new Intent().setClassName("com.hihonor.id", KitAssistantService.class.getName());
        Service shell = Robolectric.buildService(hostShell(), intent).create().get();
        IKitAssistant kitAssistant = IKitAssistant.Stub.asInterface(shell.onBind(intent));

        assertNotNull(kitAssistant);
        JobInfo initJob = waitForJob(2147483645);
        assertEquals(1, initJob.getExtras().getInt("isInitCoreSDK"));
        // Until that init job has run, the plug-in answers that the service is not available yet.
        assertEquals(ResultCode.ERROR_SERVICE_UNAVAILABLE, kitAssistant.checkPermission(CLIENT_UID, "scope.read"));
    }

    @Test
    public void permissionsAnswerFromCache() throws Exception {
        markInitialized();
        cache(permission(fingerprint(), "scope.read"));
        IKitAssistant kitAssistant = bind();

        assertTrue(kitAssistant.hasPermission(CLIENT_UID, "scope.read"));
        assertFalse(kitAssistant.hasPermission(CLIENT_UID, "scope.write"));
        assertEquals(Collections.singletonList("scope.read"),
            kitAssistant.checkPermissions(CLIENT_UID, Arrays.asList("scope.write", "scope.read")));
    }

    @Test
    public void cachedPermissionOfOtherSignatureIsRefused() throws Exception {
        markInitialized();
        cache(permission("0000", "scope.read"));
        IKitAssistant kitAssistant = bind();

        assertEquals(ResultCode.ERROR_SIGNATURE, kitAssistant.checkPermission(CLIENT_UID, "scope.read"));
        assertNull(kitAssistant.checkPermissions(CLIENT_UID, Collections.singletonList("scope.read")));
    }

    @Test
    public void refreshJobFillsCache() throws Exception {
        markInitialized();
        AtomicReference<String> requestBody = new AtomicReference<>();
        BaseResponseEntity<PackagePermissionEntity> answer = new BaseResponseEntity<>();
        answer.setResultCode("0");
        answer.setResult(permission(fingerprint(), "scope.read"));
        startServer("/openApi/auth/v1/getApiScope", JsonUtil.toJson(answer), requestBody);
        IKitAssistant kitAssistant = bind();

        PersistableBundle extras = new PersistableBundle();
        extras.putString("refresh_work_package",
            JsonUtil.toJson(new PackageInfoEntity(CLIENT, APP_ID, Collections.singletonList(fingerprint()))));
        JobParameters params = new JobParameters(null, null, 77, extras, null, null, 0, false, false, false,
            null, null, null);
        RefreshSinglePermissionCacheJobService job =
            Robolectric.buildService(RefreshSinglePermissionCacheJobService.class).create().get();
        assertTrue(job.onStartJob(params));
        for (int i = 0; i < 100 && !shadowOf(job).getIsJobFinished(); i++) {
            Thread.sleep(100);
        }

        assertTrue(shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
        assertTrue(requestBody.get().contains("\"packageName\":\"" + CLIENT + "\""));
        server.stop(0);
        server = null;
        assertTrue(kitAssistant.hasPermission(CLIENT_UID, "scope.read"));
    }

    private IKitAssistant bind() {
        KitAssistantService service = Robolectric.buildService(KitAssistantService.class).create().get();
        return IKitAssistant.Stub.asInterface(service.onBind(new Intent(app, KitAssistantService.class)));
    }

    /**
     * The host's shell KitAssistantService, from the host's build output: this module's class of the same name
     * comes first on the test class path.
     */
    private static Class<? extends Service> hostShell() throws Exception {
        String shell = KitAssistantService.class.getName();
        URL host = new File("../001_com/target/classes").toURI().toURL();
        ClassLoader loader = new URLClassLoader(new URL[] {host}, KitAssistantServiceTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!shell.equals(name)) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    return c != null ? c : findClass(name);
                }
            }
        };
        return loader.loadClass(shell).asSubclass(Service.class);
    }

    private void markInitialized() {
        // the flag KitAssistantCoreService stores when its init job starts
        PreferencesProvider.getInstance(app, "kit.assistant.service.sp").preferences.edit()
            .putBoolean("sdk_init", true).commit();
    }

    private void cache(PackagePermissionEntity entity) {
        DatabaseManager.getInstance(app).getPackagePermissionDao().insertAll(Collections.singletonList(entity));
    }

    private static PackagePermissionEntity permission(String fingerprint, String scope) {
        PackagePermissionEntity.Scope grantedScope = new PackagePermissionEntity.Scope();
        grantedScope.setScopeName(scope);
        PackagePermissionEntity.ApiCategory category = new PackagePermissionEntity.ApiCategory();
        category.setScopes(Collections.singletonList(grantedScope));
        return new PackagePermissionEntity(CLIENT, APP_ID, "Client", "", Collections.singletonList(fingerprint),
            Collections.singletonList(category), 3600, 0L);
    }

    private static String fingerprint() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(SIGNATURE.toByteArray());
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    private void startServer(String path, String response, AtomicReference<String> requestBody) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            requestBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        KitTestApplication.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private JobInfo waitForJob(int jobId) throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(JobScheduler.class);
        for (int i = 0; i < 50; i++) {
            JobInfo jobInfo = scheduler.getPendingJob(jobId);
            if (jobInfo != null) {
                return jobInfo;
            }
            Thread.sleep(100);
        }
        return null;
    }
}
