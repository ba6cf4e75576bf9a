/*
 * Checks the update hand-off through BridgeActivity with the app-market delegate, on Robolectric's
 * shadowed package manager. The test registers a market activity that answers the detail action
 * and installs a client package at version 7. It then starts the bridge with an UpdateBean that
 * asks for that same version. The bridge must start the market's detail page for a result naming
 * the client package. Once that result returns, the bridge must finish and answer 0 under the
 * result extra.
 */
package com.hihonor.hnid.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.hihonor.hnid.update.ui.UpdateBean;
import com.ixdario.fido.asmapi.UpdateTypeResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

/**
 * The update hand-off of CheckUpdateApkActivity: the bridge runs the app market wizard, which opens
 * the market's detail page of the app and, once the app is back at the asked version, answers 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BridgeActivityTest {
    /**
     * The action that the market's detail activity is registered for; the intent the bridge starts
     * must carry it.
     */
    private static final String MARKET_ACTION = "com.huawei.appmarket.intent.action.AppDetail";

    @Test
    public void marketWizardOpensTheDetailPageAndAnswersUpdated() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName market = new ComponentName("com.huawei.appmarket", "com.huawei.appmarket.Detail");
        // The market component is added with a filter for the detail action, so an intent with
        // that action and the market package resolves to an installed activity.
        pm.addActivityIfNotPresent(market);
        pm.addIntentFilterForActivity(market, new IntentFilter(MARKET_ACTION));
        PackageInfo client = new PackageInfo();
        client.packageName = "com.example.client";
        // Installed at 7, the version the bean asks for below, so when the market returns, the
        // client is already at the asked version.
        client.versionCode = 7;
        pm.installPackage(client);

        UpdateBean bean = new UpdateBean();
        bean.setClientPackageName("com.example.client");
        bean.setClientVersionCode(7);
        ArrayList<Integer> types = new ArrayList<>();
        types.add(UpdateTypeResolver.TYPE_APP_MARKET);
        bean.setTypeList(types);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The delegate comes from the only type in the list, the app-market one; the bean goes
        // under the update-info extra of that intent.
        Intent intent = BridgeActivity.createIntent(caller, UpdateTypeResolver.getDelegate(types.get(0)));
        intent.putExtra("intent.extra.update.info", bean);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();

        // setup() has already run the bridge's start, so the market intent is queued; this call
        // takes it off the queue and returns null if nothing was started for a result.
        ShadowActivity.IntentForResult toMarket = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(MARKET_ACTION, toMarket.intent.getAction());
        assertEquals("com.huawei.appmarket", toMarket.intent.getPackage());
        assertEquals("com.example.client", toMarket.intent.getStringExtra("APP_PACKAGENAME"));

        // RESULT_OK comes back with no data intent. The expected 0 must differ from the -1
        // default, which would mean the extra was missing.
        shadowOf(bridge).receiveResult(toMarket.intent, Activity.RESULT_OK, null);
        assertTrue(bridge.isFinishing());
        assertEquals(0, shadowOf(bridge).getResultIntent().getIntExtra("intent.extra.RESULT", -1));
    }
}
