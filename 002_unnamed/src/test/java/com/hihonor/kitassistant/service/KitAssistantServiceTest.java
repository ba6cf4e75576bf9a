package com.hihonor.kitassistant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.result.ResultCode;
import com.hihonor.kitassistant.service.work.RefreshSinglePermissionCacheJobService;
import com.hihonor.mms.permissionservice.R;
import com.qihoo360.replugin.RePlugin;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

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
import unnamed.PackagePermissionDao;
import unnamed.PreferencesProvider;

/**
 * The plug-in's binder and jobs, run as the program runs them, on a device that holds the host app.
 * The host starts in :core, an app binds the host's shell service, and the jobs that the plug-in
 * schedules run through the host's job services of the same names. The tests of the cached answers
 * write the cache and the init flag into the files where the plug-in keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitAssistantServiceTest {
    private static final String KIT_PLUGIN = "com.hihonor.mms.permissionservice";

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
        // The plug-in host keeps what it loaded for the JVM: each test begins with the plug-in not loaded.
        RePlugin.uninstall(KIT_PLUGIN);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void initJobRunsThroughHostJobService() throws Exception {
        // An app binds the host's shell; the shell loads the plug-in's service of the same name through the
        // plug-in host and forwards onCreate and onBind to it, and the plug-in's init schedules its core job.
        IKitAssistant kitAssistant = startHostAndBind();
        JobInfo initJob = waitForJob(2147483645);
        assertEquals(1, initJob.getExtras().getInt("isInitCoreSDK"));
        // Until that job has run, the plug-in answers that the service is not available yet.
        assertEquals(ResultCode.ERROR_SERVICE_UNAVAILABLE, kitAssistant.checkPermission(CLIENT_UID, "scope.read"));

        runThroughHost(initJob);

        // The plug-in's KitAssistantCoreService took the job: the kit answers, here for a uid without a package.
        assertEquals(ResultCode.ERROR_PACKAGE, kitAssistant.checkPermission(CLIENT_UID + 1, "scope.read"));
        // The plug-in host called the plug-in's entry when it loaded the plug-in, which set up its framework.
        assertTrue(RePlugin.fetchClassLoader(KIT_PLUGIN).loadClass("unnamed.RePluginBootstrap")
            .getField("initSucceeded").getBoolean(null));
    }

    @Test
    public void installedPackageRefreshJobRunsThroughHostJobService() throws Exception {
        IKitAssistant kitAssistant = startHostAndBind();
        runThroughHost(waitForJob(2147483645));
        // The permission server, where the plug-in's own setting (its string resource) points.
        AtomicReference<String> requestBody = new AtomicReference<>();
        BaseResponseEntity<PackagePermissionEntity> answer = new BaseResponseEntity<>();
        answer.setResultCode("0");
        answer.setResult(permission(fingerprint(), "scope.read"));
        startServer(new URL(RePlugin.fetchContext(KIT_PLUGIN).getString(R.string.kit_service_release_base_url)),
            "/openApi/auth/v1/getApiScope", JsonUtil.toJson(answer), requestBody);

        // The receiver that the plug-in's core service registered queues the new package's permission refresh.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CLIENT)));
        shadowOf(Looper.getMainLooper()).idle();
        runThroughHost(waitForJob(RefreshSinglePermissionCacheJobService.class.getName()));
        // The job's task runs on the plug-in's executor: wait until its answer stands in the database file.
        PackagePermissionDao cached = DatabaseManager.getInstance(app).getPackagePermissionDao();
        for (int i = 0; i < 100 && cached.queryPermission(CLIENT) == null; i++) {
            Thread.sleep(100);
        }

        assertTrue(requestBody.get().contains("\"packageName\":\"" + CLIENT + "\""));
        server.stop(0);
        server = null;
        assertTrue(kitAssistant.hasPermission(CLIENT_UID, "scope.read"));
        assertFalse(kitAssistant.hasPermission(CLIENT_UID, "scope.write"));
    }

    @Test
    public void permissionsAnswerFromCache() throws Exception {
        markInitialized();
        cache(permission(fingerprint(), "scope.read"));
        IKitAssistant kitAssistant = startHostAndBind();

        assertTrue(kitAssistant.hasPermission(CLIENT_UID, "scope.read"));
        assertFalse(kitAssistant.hasPermission(CLIENT_UID, "scope.write"));
        assertEquals(Collections.singletonList("scope.read"),
            kitAssistant.checkPermissions(CLIENT_UID, Arrays.asList("scope.write", "scope.read")));
    }

    @Test
    public void cachedPermissionOfOtherSignatureIsRefused() throws Exception {
        markInitialized();
        cache(permission("0000", "scope.read"));
        IKitAssistant kitAssistant = startHostAndBind();

        assertEquals(ResultCode.ERROR_SIGNATURE, kitAssistant.checkPermission(CLIENT_UID, "scope.read"));
        assertNull(kitAssistant.checkPermissions(CLIENT_UID, Collections.singletonList("scope.read")));
    }

    /**
     * Starts the host as Android starts it in :core, where it loads the plug-in, and binds the host's shell
     * KitAssistantService as an app does.
     */
    private IKitAssistant startHostAndBind() throws Exception {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        ShadowApplication.setProcessName("com.hihonor.id:core");
        HnIDApplication host = new HnIDApplication();
        host.attachBaseContext(app.getBaseContext());
        host.onCreate();
        Intent intent = new Intent().setClassName("com.hihonor.id", KitAssistantService.class.getName());
        Service shell = Robolectric.buildService(hostClass(KitAssistantService.class.getName()), intent).create().get();
        return IKitAssistant.Stub.asInterface(shell.onBind(intent));
    }

    /**
     * Runs a scheduled job as the system does: binds the host's job service that the job names and starts the job
     * on its binder.
     */
    private void runThroughHost(JobInfo job) throws Exception {
        Intent intent = new Intent().setComponent(job.getService());
        Service service = Robolectric.buildService(hostClass(job.getService().getClassName()), intent).create().get();
        IJobService jobService = IJobService.Stub.asInterface(service.onBind(intent));
        jobService.startJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false,
            false, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host's class of that name, from the host's build output: the host's shells of the plug-in's services have
     * the plug-in's class names, and this module's classes come first on the test class path.
     */
    private static Class<? extends Service> hostClass(String name) throws Exception {
        URL host = new File("../001_com/target/classes").toURI().toURL();
        ClassLoader loader = new URLClassLoader(new URL[] {host}, KitAssistantServiceTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(className)) {
                    return super.loadClass(className, resolve);
                }
                synchronized (getClassLoadingLock(className)) {
                    Class<?> c = findLoadedClass(className);
                    return c != null ? c : findClass(className);
                }
            }
        };
        return loader.loadClass(name).asSubclass(Service.class);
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

    private void startServer(URL baseUrl, String path, String response, AtomicReference<String> requestBody)
            throws Exception {
        int port = baseUrl.getPort() != -1 ? baseUrl.getPort() : baseUrl.getDefaultPort();
        server = HttpServer.create(new InetSocketAddress(baseUrl.getHost(), port), 0);
        // The plug-in appends the path to the base url as it stands.
        String target = baseUrl.getPath() + path;
        server.createContext("/", exchange -> {
            if (!target.equals(exchange.getRequestURI().toString())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            requestBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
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

    private JobInfo waitForJob(String serviceName) throws InterruptedException {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(JobScheduler.class);
        for (int i = 0; i < 50; i++) {
            for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
                if (jobInfo.getService().getClassName().equals(serviceName)) {
                    return jobInfo;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }
}
