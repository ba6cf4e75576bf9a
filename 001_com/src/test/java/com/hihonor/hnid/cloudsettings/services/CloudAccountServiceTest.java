/*
 * Binds CloudAccountService through ICloudAccount.Stub.asInterface and records IHnIDCallback
 * answers in a list, leaving empty the callback methods a test does not expect. Before the calls,
 * the calling uid is given a package with setPackagesForUid, and the service's caller check
 * compares the named package against that package.
 */
package com.hihonor.hnid.cloudsettings.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.hihonor.cloudservice.ICloudAccount;
import com.hihonor.cloudservice.IHnIDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The account service that other apps bind (ICloudAccount): a getIntent call is checked before any signature
 * step, first the package it names against the calling uid's (forged: result 1), then the account (none signed
 * in: result 0), each without an intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CloudAccountServiceTest {
    @Test
    public void getIntentChecksTheCallerThenTheAccount() throws Exception {
        ICloudAccount account = ICloudAccount.Stub.asInterface(
                Robolectric.buildService(CloudAccountService.class).create().get().onBind(new Intent()));
        // Each entry holds the result code and the intent, so the list order is the order in which
        // the answers came.
        final List<Object[]> results = new ArrayList<>();
        IHnIDCallback callback = new IHnIDCallback.Stub() {
            @Override
            public void loginResult(int resultCode, Bundle bundle) {
            }

            @Override
            public void getIntentResult(int resultCode, Intent intent) {
                results.add(new Object[] {resultCode, intent});
            }

            @Override
            public void logoutResult(int resultCode) {
            }

            @Override
            public void getRealNameStatusResult(int resultCode, String realNameStatus) {
            }

            @Override
            public void hyperTerminalResult(int resultCode, Bundle bundle) {
            }

            @Override
            public void qrCodeLoginResult(int resultCode, String loginResult) {
            }
        };

        // Only com.example.caller belongs to the calling uid, so a getIntent that names any other
        // package fails the caller check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Binder.getCallingUid(), "com.example.caller");

        // Both calls are answered before the assertions run, in the order they were made. The
        // first names a foreign package and the second names the uid's own package.
        account.getIntent("AuthAppListIntent", "com.example.forged", "0", callback);
        account.getIntent("AuthAppListIntent", "com.example.caller", "0", callback);

        // Two entries show that each call was answered exactly once; the forged call produced no
        // second answer from the account check.
        assertEquals(2, results.size());
        assertEquals(1, results.get(0)[0]);
        assertNull(results.get(0)[1]);
        assertEquals(0, results.get(1)[0]);
        assertNull(results.get(1)[1]);
    }

    /**
     * A qrCodeLogin from the default allowed caller whose params lack the required keys is answered with the
     * params error 2901, as every other rejected request is answered.
     */
    @Test
    public void qrCodeLoginAnswersParamsWithoutTheRequiredKeys() throws Exception {
        ICloudAccount account = ICloudAccount.Stub.asInterface(
                Robolectric.buildService(CloudAccountService.class).create().get().onBind(new Intent()));
        final List<Integer> results = new ArrayList<>();
        IHnIDCallback callback = new IHnIDCallback.Stub() {
            @Override
            public void loginResult(int resultCode, Bundle bundle) {
            }

            @Override
            public void getIntentResult(int resultCode, Intent intent) {
            }

            @Override
            public void logoutResult(int resultCode) {
            }

            @Override
            public void getRealNameStatusResult(int resultCode, String realNameStatus) {
            }

            @Override
            public void hyperTerminalResult(int resultCode, Bundle bundle) {
            }

            @Override
            public void qrCodeLoginResult(int resultCode, String loginResult) {
                results.add(resultCode);
            }
        };

        // com.hihonor.health is registered for the calling uid, so the caller check passes and the
        // params remain the only ground for refusal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Binder.getCallingUid(), "com.hihonor.health");

        // The params are an empty JSON object, so every required key is missing.
        account.qrCodeLogin("com.hihonor.health", "{}", callback);

        // A single entry shows that the rejection answered once, with no second callback.
        assertEquals(1, results.size());
        assertEquals(2901, (int) results.get(0));
    }
}
