/*
 * Starts HnIDApplication by hand under a plain Robolectric Application and checks what each
 * process's start loaded. setUp gives the package meta-data naming a main entry and a
 * context-attach class for "hnid", marks the device provisioned, points the replugin.plugins
 * property at a temporary folder for the kit plug-in, uninstalls that plug-in and clears the log.
 * start() first sets ProcessUtil's cached process name by reflection, then calls attachBaseContext
 * and onCreate. The tests check the module registrations in the UI process, the plug-in load log
 * line in the core process, and the host's answer to a getRiskData command.
 */
package com.hihonor.hnid.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.cloudservice.app.ModuleLoader;
import com.hihonor.cloudservice.framework.message.InvokeMessageCenter;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.module.HnIDModuleLoader;
import com.qihoo360.replugin.RePlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Starts the host's Application as Android does (attachBaseContext, then onCreate) in the process
 * the test names, and looks at what the start loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HnIDApplicationStartTest {
    /**
     * Process names are this package for the UI process, or the package with the ":core" suffix.
     */
    private static final String PACKAGE = "com.hihonor.id";

    /**
     * The same name goes into the replugin.plugins property and into the log line the tests look
     * for.
     */
    private static final String KIT_PLUGIN = "com.hihonor.mms.permissionservice";

    @Rule
    public TemporaryFolder pluginDir = new TemporaryFolder();

    /**
     * The Robolectric application whose package manager and base context every start() uses.
     */
    private Application base;

    @Before
    public void setUp() {
        base = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("cloudservice_module:hnid", "com.hihonor.cloudservice.hnid.MainEntry");
        metaData.putString("cloudservice_context_module:hnid", "com.hihonor.cloudservice.hnid.AttachBaseContext");
        // The meta-data is written into the mutable package info, so later reads of this package's
        // application info see both module keys.
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                .applicationInfo.metaData = metaData;
        Settings.Global.putInt(base.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        // The property value has the form "package=folder", which binds the kit plug-in to the
        // test's temporary folder.
        System.setProperty("replugin.plugins", KIT_PLUGIN + "=" + pluginDir.getRoot().getAbsolutePath());
        // The plug-in stand-in keeps what it loaded for the JVM: each start begins with the kit plug-in not loaded.
        RePlugin.uninstall(KIT_PLUGIN);
        // Clearing the log means logged() sees only lines written by this test's start.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests in the same JVM from seeing this test's plug-in
        // folder.
        System.clearProperty("replugin.plugins");
    }

    private HnIDApplication start(String processName) throws Exception {
        // currentProcessName is static, so set() takes null as its target, and the value has to be
        // in place before the start reads it.
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, processName);
        HnIDApplication app = new HnIDApplication();
        // attachBaseContext runs before onCreate, in the same order Android uses.
        app.attachBaseContext(base.getBaseContext());
        app.onCreate();
        return app;
    }

    /**
     * Scans every captured log entry for a substring. Entries with a null message are skipped, so
     * that they cannot throw.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void uiProcessLoadsTheModules() throws Exception {
        HnIDApplication app = start(PACKAGE);
        // onCreated is called on ModuleLoader with the started app after start() returns.
        ModuleLoader.getInstance().onCreated(app);

        assertTrue(ModuleLoader.getInstance().isExist("hnid"));
        assertTrue(InvokeMessageCenter.getInstance().containsKey("honorid.signin"));
        assertTrue(HnIDModuleLoader.getInstance().isExist("com.hihonor.hnid.core.api"));
        // The UI process must not load the kit plug-in.
        assertFalse(logged("plugin loaded: " + KIT_PLUGIN));
    }

    @Test
    public void coreProcessLoadsTheKitAssistantPlugin() throws Exception {
        start(PACKAGE + ":core");

        // Only the ":core" process start writes the plug-in load line.
        assertTrue(logged("plugin loaded: " + KIT_PLUGIN));
    }

    @Test
    public void hostAnswersTheCollectorsGetRiskData() throws Exception {
        HnIDApplication app = start(PACKAGE + ":core");
        Bundle command = new Bundle();
        command.putString("packageName", "com.hihonor.mms.datacollector");
        command.putString("callMethod", "getRiskData");

        // The command Bundle names the caller package and the method; the tests read three keys
        // from the returned Bundle.
        Bundle answer = RePlugin.getConfig().d(command, null);

        // No UDID on this device: the OAID, made and kept on first use, is the device id (type 2).
        assertEquals(2, answer.getInt("id_type"));
        // The expected value is taken from the same app instance, so the check holds whatever OAID
        // the start generated.
        assertEquals(OaIdStateUtil.getOaIdFlag(app), answer.getString("device_id"));
        assertEquals(android.os.Build.MODEL, answer.getString("terminal_type"));
    }
}
