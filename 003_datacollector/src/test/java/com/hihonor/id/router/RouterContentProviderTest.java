/*
 * Robolectric tests that start the host application and then, acting as another app, call the
 * host's router provider. A query routed by the routeAuthority parameter must return the realtime
 * risk data that the collector plug-in stored. A routeBindService call must bind the
 * permission-service plug-in and hand its binder back through a connection binder supplied by the
 * caller. setUp and tearDown uninstall both plug-ins so that each test loads them again.
 */
package com.hihonor.id.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;

import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.mms.datacollector.riskdatacollect.RiskCollectReportConstant;
import com.hihonor.mms.datacollector.riskdatacollect.RiskControlDataCollectUtil;
import com.hihonor.mms.datacollector.riskdatacollect.SharePreferenceUtils;
import com.qihoo360.replugin.RePlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An app calls the host's exported router provider, which routes to the plug-ins' components that
 * their manifests declare exported: 003's risk-data provider and 002's permission service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterContentProviderTest {
    private static final String COLLECTOR = "com.hihonor.mms.datacollector";

    private static final String KIT = "com.hihonor.mms.permissionservice";

    private static final Uri ROUTER = Uri.parse("content://com.hihonor.id.router.provider");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The plug-in host keeps what it loaded for the JVM: each test begins with the plug-ins not loaded.
        RePlugin.uninstall(COLLECTOR);
        RePlugin.uninstall(KIT);
        // The device is marked provisioned first; then the host application is created and started
        // by hand, with attachBaseContext before onCreate as the system orders them.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
        HnIDApplication host = new HnIDApplication();
        host.attachBaseContext(app.getBaseContext());
        host.onCreate();
        // The caller: another app.
        ShadowBinder.setCallingUid(10123);
    }

    @After
    public void tearDown() {
        RePlugin.uninstall(COLLECTOR);
        RePlugin.uninstall(KIT);
    }

    @Test
    public void queryReachesTheCollectorsRiskDataProvider() throws Exception {
        // The path is the one the collector's provider serves, and routeAuthority names that
        // provider's authority for the router to forward to.
        Uri uri = ROUTER.buildUpon().path("risk_data")
            .appendQueryParameter("routeAuthority", COLLECTOR + ".riskdatacollect").build();

        // After this query, onDestroy is invoked on the class as defined by the plug-in's class
        // loader, because that copy, not the one on the test class path, runs the collection.
        Cursor cursor = app.getContentResolver().query(uri, new String[] {"risk_data"}, null, null, null);
        // The plug-in's provider started its collection when it was made.
        RePlugin.fetchClassLoader(COLLECTOR).loadClass(RiskControlDataCollectUtil.class.getName())
            .getMethod("onDestroy").invoke(null);

        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        // The first row's only column must equal what the plug-in stored under the realtime-data
        // key in the application's shared preferences.
        assertEquals(SharePreferenceUtils.get(app, RiskCollectReportConstant.SP_RISK_CONTROL_REALTIME_DATA, ""),
            cursor.getString(0));
        cursor.close();
    }

    @Test
    public void routeBindServiceBindsThePermissionService() throws Exception {
        BlockingQueue<IBinder> connected = new ArrayBlockingQueue<>(1);
        Bundle extras = new Bundle();
        // The app's side of the router's IServiceConnection: transaction 1 is onServiceConnected(name, binder).
        extras.putBinder("routeServiceConnection", new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != 1) {
                    return false;
                }
                data.enforceInterface("com.hihonor.id.router.IServiceConnection");
                // A non-zero int precedes a ComponentName; the name is read and dropped only so
                // that the next read lands on the service binder.
                if (data.readInt() != 0) {
                    ComponentName.CREATOR.createFromParcel(data);
                }
                connected.add(data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
        });
        // The intent names the permission-service plug-in's package and service class as the
        // component to bind.
        extras.putParcelable("routeServiceIntent",
            new Intent().setClassName(KIT, "com.hihonor.kitassistant.service.KitAssistantService"));

        Bundle result = app.getContentResolver().call(ROUTER, "routeBindService", null, extras);

        // routeResult only says the bind was accepted; the binder arrives later on the connection,
        // so the test waits up to 10 seconds, and a timeout leaves null and fails at the
        // descriptor call.
        assertTrue(result.getBoolean("routeResult"));
        IBinder service = connected.poll(10, TimeUnit.SECONDS);
        assertEquals("com.hihonor.kitassistant.service.IKitAssistant", service.getInterfaceDescriptor());
    }
}
