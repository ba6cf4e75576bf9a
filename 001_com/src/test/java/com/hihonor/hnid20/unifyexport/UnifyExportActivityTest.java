/*
 * Sets up a signed-in account and asks the account's bound service for a link on behalf of an
 * installed caller. The package manager must resolve that link, and a scanned QR link, to
 * UnifyExportActivity. Opening the link then starts a web self-service activity, while an unknown
 * path starts nothing and finishes. The service answers through an asynchronous callback, so the
 * test idles until the callback fills an AtomicReference. The caller's signature answer is
 * registered and the account singletons are reset before getIntent is called.
 */
package com.hihonor.hnid20.unifyexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import com.hihonor.cloudservice.ICloudAccount;
import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.hnid.cloudsettings.services.CloudAccountService;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.SignTool;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.testing.AccountServer;
import com.ixdario.fido.asmapi.QrCodeIntentResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account's links (hihonorid://com.hihonor.id/<path>): the one that ICloudAccount.getIntent hands an installed
 * app whose signature the account server lists resolves to UnifyExportActivity, which opens the page of the path;
 * a path that the activity doesn't know opens no page. The link of a scanned real-name QR code resolves to it too. The account is signed in as a sign-in stores it; the account
 * server is {@link AccountServer} at the address of the site list in the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifyExportActivityTest {
    /**
     * Used as the installed package, the calling uid's package and part of the AppSigned answer
     * key, so all three agree.
     */
    private static final String CALLER = "com.example.caller";

    @Test
    public void theHandedLinkOpensThePageOfItsPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo caller = new PackageInfo();
        caller.packageName = CALLER;
        // The server answer below hashes this same Signature, so the installed package and the
        // listed hash match.
        caller.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d0101")};
        shadowOf(context.getPackageManager()).installPackage(caller);
        // Maps the uid that Binder.getCallingUid reports in this test to CALLER, so a package
        // lookup by calling uid finds the caller.
        shadowOf(context.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), CALLER);
        try (AccountServer server = new AccountServer()) {
            // The answer key is AppSigned- followed by the package name, and resourceContent holds
            // SignTool's SHA-256 of the signature's char string.
            server.answers.put("AppSigned-" + CALLER, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetResourceRsp>"
                    + "<result resultCode=\"0\"/><resourceContent>"
                    + SignTool.getSHA256(caller.signatures[0].toCharsString())
                    + "</resourceContent></GetResourceRsp>");
            // the account store and cache as a new process builds them (singletons that an earlier test of this JVM
            // made keep that test's account manager)
            ReflectionHelpers.setStaticField(APKAccountManager.class, "mInstance", null);
            // Together with clearing mInstance, this makes the account saved below the one the
            // service reads, not one cached by an earlier test.
            HnIDMemCache.reset();
            HnAccount account = new HnAccount();
            account.setAccountName("user@example.com");
            account.setUserIdInHnAccount("10086");
            account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            account.setTokenOrST("st-abc-123");
            account.setSiteId(1);
            account.setServiceCountryCode("DE");
            // Saved through the cache as a sign-in would; the user id 10086 is the one getIntent
            // passes below.
            HnIDMemCache.getInstance(context).saveHnAccount(account, false);

            // The service is created and its onBind binder wrapped by Stub.asInterface, which in
            // one process returns the local object, so calls need no IPC.
            ICloudAccount cloudAccount = ICloudAccount.Stub.asInterface(
                    Robolectric.buildService(CloudAccountService.class).create().get().onBind(new Intent()));
            // Holds the result code and intent from getIntentResult. It is written on the
            // service's answering thread and read by the polling test thread, hence the
            // AtomicReference.
            AtomicReference<Object[]> handed = new AtomicReference<>();
            // Only getIntentResult records anything; the other callbacks exist because the
            // interface declares them.
            cloudAccount.getIntent("AuthAppListIntent", CALLER, "10086", new IHnIDCallback.Stub() {
                @Override
                public void loginResult(int resultCode, Bundle bundle) {
                }

                @Override
                public void getIntentResult(int resultCode, Intent intent) {
                    handed.set(new Object[] {resultCode, intent});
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
            });
            assertTrue(AccountServer.idleUntil(() -> handed.get() != null));
            // The code sits boxed in an Object array, so this compares Integer 3 with it through
            // assertEquals(Object, Object).
            assertEquals(3, handed.get()[0]);
            Intent link = (Intent) handed.get()[1];
            // resolveActivity matches the link against the manifest's intent filters, so this
            // proves the link itself routes to the activity.
            assertEquals(UnifyExportActivity.class.getName(),
                    context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

            // the scanned real-name QR code's link (hwid://com.huawei.hwid/qrCodeRealNameVerify) as well
            Intent scanned = new QrCodeIntentResolver(HnVersionManagerBuilder.getInstance().getIdCamVerifyServerURL()
                    + "?code=1", false, 0, null, null, false).resolveIntent();
            assertEquals(UnifyExportActivity.class.getName(),
                    context.getPackageManager().resolveActivity(scanned, 0).activityInfo.name);

            // After setup the activity is given window focus, as on a device, before the started
            // activity is read.
            UnifyExportActivity activity = Robolectric.buildActivity(UnifyExportActivity.class, link).setup()
                    .windowFocusChanged(true).get();
            assertEquals("com.hihonor.hnid.europe.apk.ui.WebViewSelfServiceActivity",
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // NoSuchPage is a path the activity has no page for.
            Intent unknown = new Intent(Intent.ACTION_VIEW, Uri.parse("hihonorid://com.hihonor.id/NoSuchPage"));
            // The package is set to the account app's id, so the intent is aimed only at that app.
            unknown.setPackage(HnAccountConstants.HNID_APPID);
            activity = Robolectric.buildActivity(UnifyExportActivity.class, unknown).setup()
                    .windowFocusChanged(true).get();
            // No started activity plus a finishing activity shows the unknown path is dropped
            // rather than sent to some other page.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }
}
