/*
 * Builds a DeviceInfo the way the device list gets it, by unpacking a GetDeviceInfoRsp XML with
 * DeviceInfoRequest, and opens the detail screen with that device and a user id. The first test
 * reads the ID text. The second puts a signed-in account in HnIDMemCache, makes a local
 * AccountServer answer the rename call with an error code, and counts the dialogs still showing
 * once the screen has made its deleted-device dialog. The account is cleared in finally because
 * the memory cache is shared.
 */
package com.hihonor.hnid20.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.testing.AccountServer;
import com.ixdario.fido.asmapi.DeviceInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The detail screen of another device of the account, opened as the device list opens it (the device as the
 * server's device list gives it, plus the user id): its ID shows with only the last five characters starred.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeviceDetailActivityTest {

    @Test
    public void anotherDeviceShowsItsIdWithOnlyTheTailStarred() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfoRequest list = new DeviceInfoRequest("10086");
        // A one-device list with result code 0. The device ID is fifteen characters long, mixing
        // digits and lower-case letters.
        list.unPack("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetDeviceInfoRsp><result resultCode=\"0\"/>"
                + "<deviceInfoList><DeviceInfo><deviceID>12345abcde12345</deviceID><deviceType>0</deviceType>"
                + "<terminalCategory>2</terminalCategory><terminalType>ABC-AL00</terminalType>"
                + "<deviceAliasName>Tablet</deviceAliasName></DeviceInfo></deviceInfoList></GetDeviceInfoRsp>");
        DeviceInfo device = list.getDeviceInfoList().get(0);

        // The cast selects the Parcelable overload of putExtra for the device.
        Intent intent = new Intent(context, AccountDeviceDetailActivity.class)
                .putExtra("userId", "10086")
                .putExtra("deviceInfo", (Parcelable) device);
        AccountDeviceDetailActivity activity =
                Robolectric.buildActivity(AccountDeviceDetailActivity.class, intent).setup().get();
        // Lets posted work finish so the ID text is filled in.
        shadowOf(Looper.getMainLooper()).idle();

        TextView id = activity.findViewById(R.id.dev_detail_id_info);
        // From "12345abcde12345": the first ten characters, upper-cased, give "12345ABCDE", and
        // the last five are replaced by five stars.
        assertEquals("12345ABCDE*****", id.getText().toString());
    }

    /**
     * Renaming a device that the server reports deleted meanwhile (70002013): the deleted-device notice shows, and
     * the progress of the rename closes.
     */
    @Test
    public void renamingADeviceDeletedMeanwhileClosesTheProgress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("owner@example.com");
        account.setUserIdInHnAccount("20260511");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        // answers.put sets the body returned for updDeviceInfo. Code 70002013 is both the result
        // code and the error code.
        try (AccountServer server = new AccountServer(context)) {
            server.answers.put("updDeviceInfo", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><UpdDeviceInfoRsp>"
                    + "<result resultCode=\"70002013\"/><errorCode>70002013</errorCode></UpdDeviceInfoRsp>");
            DeviceInfoRequest list = new DeviceInfoRequest("20260511");
            list.unPack("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetDeviceInfoRsp><result resultCode=\"0\"/>"
                    + "<deviceInfoList><DeviceInfo><deviceID>12345abcde12345</deviceID><deviceType>0</deviceType>"
                    + "<terminalCategory>2</terminalCategory><terminalType>ABC-AL00</terminalType>"
                    + "<deviceAliasName>Tablet</deviceAliasName></DeviceInfo></deviceInfoList></GetDeviceInfoRsp>");
            Intent intent = new Intent(context, AccountDeviceDetailActivity.class)
                    .putExtra("userId", "20260511")
                    .putExtra("deviceInfo", (Parcelable) list.getDeviceInfoList().get(0));
            AccountDeviceDetailActivity activity =
                    Robolectric.buildActivity(AccountDeviceDetailActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The rename goes out through the screen's own path, which shows its progress before
            // the request.
            activity.updateDeviceName("Study tablet");

            // The assertion fails if idleUntil reports false, that is, if the deleted-device
            // dialog never appears.
            assertTrue(AccountServer.idleUntil(() -> activity.deleteDeviceDialog != null));
            // Of all dialogs shown so far, exactly one may still be showing. A progress dialog
            // left open would make the count two.
            int showing = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    showing++;
                }
            }
            assertEquals(1, showing);
        } finally {
            // Removes the account so that later tests do not see it in the shared cache.
            HnIDMemCache.getInstance(context).clearAccount();
        }
    }
}
