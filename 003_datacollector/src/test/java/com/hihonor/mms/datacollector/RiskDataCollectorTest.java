/*
 * Robolectric tests that load the collector plug-in through Entry.create or through the host's
 * class loader, then create its RiskDataProvider. They drive the collection by advancing the clock
 * of the collectDataHandlerThread that the provider starts. HostAnswer, set in setUp, answers the
 * getRiskData command and records every command; setUp also posts a sticky charging battery
 * broadcast. The tests read back the samples stored as JSON in shared preferences, the provider's
 * cursor, the IPlugin binder's service lookup, and the events given to the host's event callbacks.
 * tearDown calls onDestroy on the collection after each test.
 */
package com.hihonor.mms.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.hihonor.mms.datacollector.riskdatacollect.RiskCollectDotReportBean;
import com.hihonor.mms.datacollector.riskdatacollect.RiskCollectReportConstant;
import com.hihonor.mms.datacollector.riskdatacollect.RiskControlDataCollectUtil;
import com.hihonor.mms.datacollector.riskdatacollect.RiskDataProvider;
import com.hihonor.mms.datacollector.riskdatacollect.SharePreferenceUtils;
import com.hihonor.mms.datacollector.utils.JsonUtil;
import com.qihoo360.replugin.HostCallbacks;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.Reply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Loads the plug-in through its entry, as the host does, and runs its collection on the
 * Robolectric device with the host's answer to the getRiskData command.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskDataCollectorTest {
    private static final String AUTHORITY = "com.hihonor.mms.datacollector.riskdatacollect";

    private Application app;

    /**
     * Copies of the command bundles the plug-in sent, taken before HostAnswer writes its ids into
     * them, so each entry shows only what the plug-in asked with.
     */
    private final List<Bundle> commands = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host answers getRiskData with the account's and the device's ids.
        RePlugin.getConfig().v(new HostAnswer());
        // The battery service's sticky broadcast: charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
    }

    @After
    public void tearDown() {
        // This reaches only the copy of RiskControlDataCollectUtil on the test class path; the
        // test that loads the plug-in through the host's class loader calls onDestroy on that
        // loader's copy itself.
        RiskControlDataCollectUtil.onDestroy();
    }

    @Test
    public void pluginLoadsThroughEntryAndAnswersServiceQueries() throws Exception {
        // The test's own class loader is passed as the plug-in's; the manager binder is null
        // because create does not read it.
        IBinder plugin = Entry.create(app, getClass().getClassLoader(), null);

        assertTrue(PluginFramework.initialized);
        assertEquals("com.qihoo360.loader2.IPlugin", plugin.getInterfaceDescriptor());
        Binder service = new Binder();
        // A fresh registry replaces the static instance, so the lookups see only the service
        // registered here: "risk" must return that same binder, and an unregistered name must
        // return null.
        BinderRegistry.instance = new BinderRegistry();
        BinderRegistry.instance.services.put("risk", service);
        assertSame(service, query(plugin, "risk"));
        assertNull(query(plugin, "unknown"));
    }

    @Test
    public void hostLoadsThePluginThroughItsEntry() throws Exception {
        // The host loads the plug-in from its class folder; its entry sets up the plug-in's ways into the host, so
        // the collection of the plug-in's own classes gets the host's answer to getRiskData.
        ClassLoader plugin = RePlugin.fetchClassLoader("com.hihonor.mms.datacollector");
        // The provider class comes from the plug-in's class loader, so the collection runs on that
        // loader's copies of the plug-in classes; asSubclass confirms it still extends the
        // platform ContentProvider shared with the test.
        Looper collector = startProvider(plugin.loadClass(RiskDataProvider.class.getName())
                .asSubclass(ContentProvider.class));
        try {
            shadowOf(collector).idleFor(Duration.ofSeconds(35));
        } finally {
            // This is in finally so the plug-in's collection is stopped even when idling fails.
            plugin.loadClass(RiskControlDataCollectUtil.class.getName()).getMethod("onDestroy").invoke(null);
        }

        assertEquals(1, commands.size());
        assertEquals("uid-1", storedBeans().get(0).getUid());
    }

    @Test
    public void providerServesTheDataCollectedFromTheDevice() {
        Entry.create(app, getClass().getClassLoader(), null);
        Looper collector = startProvider();

        // The first collection runs 30 s after start and takes its sample 5 s later.
        shadowOf(collector).idleFor(Duration.ofSeconds(35));

        // The single command names the plug-in's package and the getRiskData method. The stored
        // sample carries HostAnswer's uid and device id, and the charging broadcast from setUp is
        // stored as "0".
        assertEquals(1, commands.size());
        assertEquals("com.hihonor.mms.datacollector", commands.get(0).getString("packageName"));
        assertEquals("getRiskData", commands.get(0).getString("callMethod"));
        List<RiskCollectDotReportBean> stored = storedBeans();
        assertEquals(1, stored.size());
        assertEquals("uid-1", stored.get(0).getUid());
        assertEquals("android-id-1", stored.get(0).getDeviceId());
        assertEquals("0", stored.get(0).getChargingStatus());

        // The provider is queried at its own authority with the one-column projection; its row
        // must equal the realtime value kept in shared preferences.
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/risk_data"),
                new String[] {"risk_data"}, null, null, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        assertEquals(SharePreferenceUtils.get(app, RiskCollectReportConstant.SP_RISK_CONTROL_REALTIME_DATA, ""),
                cursor.getString(0));
        cursor.close();
    }

    @Test
    public void sampleKeepsTheLowOfASingleLightReading() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The light sensor is added before the provider starts, so it is present when the
        // collection registers its listeners.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensors).addSensor(light);
        Entry.create(app, getClass().getClassLoader(), null);
        Looper collector = startProvider();

        // The sensors are registered 30 s after start; the light sensor reports once, when it changes.
        shadowOf(collector).idleFor(Duration.ofSeconds(30));
        // A single reading of 120 arrives right after registration; the sample taken 5 s later
        // must give it as the minimum, formatted with two decimals.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {120f}).build());
        shadowOf(collector).idleFor(Duration.ofSeconds(5));

        assertEquals("120.00", storedBeans().get(0).getLight_min());
    }

    @Test
    public void providerAnswersOnlyRiskData() {
        Entry.create(app, getClass().getClassLoader(), null);
        startProvider();

        // An unknown path still returns a cursor, but an empty one.
        Cursor other = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/other"),
                new String[] {"risk_data"}, null, null, null);
        assertNotNull(other);
        assertEquals(0, other.getCount());
        other.close();
        // A risk_data query without a projection returns no cursor at all.
        assertNull(app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/risk_data"),
                null, null, null, null));
    }

    @Test
    public void storedHistoryKeepsTheNewest72Samples() {
        Entry.create(app, getClass().getClassLoader(), null);
        Looper collector = startProvider();

        // One sample each 30 minutes: 74 samples in 37 hours.
        shadowOf(collector).idleFor(Duration.ofHours(37));

        // 37 h is 133,200 s. Samples fall at 35 s plus multiples of 1,800 s, and the last is at 35
        // + 73 × 1,800 = 131,435 s, giving 74 in all. Only 72 remain, so the 2 oldest are dropped,
        // and the list runs oldest first.
        List<RiskCollectDotReportBean> stored = storedBeans();
        assertEquals(72, stored.size());
        assertTrue(Long.parseLong(stored.get(0).getCollectDate()) < Long.parseLong(stored.get(71).getCollectDate()));
    }

    @Test
    public void fourHourReportSendsTheUnreportedSamplesToTheHostTracker() {
        List<String> events = new ArrayList<>();
        List<String> reported = new ArrayList<>();
        // The host's event callbacks record each event id and the mmsData value, which carries the
        // reported samples as a JSON list.
        RePlugin.getConfig().w(new RePluginEventCallbacks(app) {
            @Override
            public void c(String eventId, LinkedHashMap<String, String> values, boolean now) {
                events.add(eventId);
                reported.add(values.get("mmsData"));
            }
        });
        Entry.create(app, getClass().getClassLoader(), null);
        Looper collector = startProvider();

        shadowOf(collector).idleFor(Duration.ofHours(4));

        // 4 h is 14,400 s: the sample at 35 + 7 × 1,800 = 12,635 s falls inside it, but the next
        // one at 14,435 s does not, so exactly one report goes out.
        assertEquals(1, events.size());
        assertEquals("881802020001", events.get(0));
        // Samples at 35 s, 30 min 35 s, ... 3 h 30 min 35 s.
        assertEquals(8, JsonUtil.jsonToList(reported.get(0), Object.class).size());
        // Every stored sample must be marked as reported once the report has been sent.
        for (RiskCollectDotReportBean bean : storedBeans()) {
            assertTrue(bean.isReport());
        }
    }

    /**
     * Creates the provider as the system does and returns the looper of the collection it starts.
     */
    private Looper startProvider() {
        return startProvider(RiskDataProvider.class);
    }

    private Looper startProvider(Class<? extends ContentProvider> provider) {
        // The threads alive before the provider starts are remembered, so a
        // collectDataHandlerThread left over from an earlier test is not picked up.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        // setupContentProvider creates the provider and runs its onCreate, which is where the
        // collection thread is started.
        Robolectric.setupContentProvider(provider, AUTHORITY);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && "collectDataHandlerThread".equals(thread.getName())) {
                // getLooper waits until the thread's looper is ready; idleFor on that looper's
                // shadow then runs its delayed tasks up to the chosen time.
                return ((HandlerThread) thread).getLooper();
            }
        }
        throw new AssertionError("collection not started");
    }

    private List<RiskCollectDotReportBean> storedBeans() {
        return JsonUtil.jsonToList((String) SharePreferenceUtils.get(app,
                RiskCollectReportConstant.SP_RISK_CONTROL_DATA, ""), RiskCollectDotReportBean.class);
    }

    /**
     * Sends IPlugin transaction 1 with a service name and returns the binder from the reply.
     * readException rethrows any exception the plug-in wrote, and both parcels are recycled in
     * finally.
     */
    private static IBinder query(IBinder plugin, String name) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.loader2.IPlugin");
            data.writeString(name);
            plugin.transact(1, data, reply, 0);
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * The host's side of the getRiskData command (BaseCoreApplication's bridge and RiskDataUtil).
     */
    private final class HostAnswer implements HostCallbacks {
        @Override
        public Bundle invokeCommand(Bundle extra, Reply reply) {
            // A copy is recorded because the same bundle is filled with the host's ids and
            // returned below.
            commands.add(new Bundle(extra));
            extra.putString("uid", "uid-1");
            extra.putInt("id_type", 3);
            extra.putString("device_id", "android-id-1");
            extra.putString("terminal_type", "PHONE");
            extra.putString("os_version", "9.0");
            return extra;
        }

        @Override
        public int getVersionCode() {
            return 0;
        }

        @Override
        public String getPluginName() {
            return "";
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public String getPackageName() {
            return "";
        }

        @Override
        public long getUid() {
            return 0;
        }

        @Override
        public String getSignature() {
            return "";
        }
    }
}
