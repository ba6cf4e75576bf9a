/*
 * Opens the device detail screen with a MyDeviceInfo that wraps a DeviceInfo unpacked from a
 * GetDeviceInfoRsp, with a signed-in account in HnIDMemCache and a local AccountServer answering
 * requests. It renames twice: first with the server's default answer, then with an updDeviceInfo
 * error put into the server's answers. Between the steps it waits on fields of the
 * MyDeviceDetailPresenter the screen holds, and back must then report 2002 as the result code. The
 * account is cleared in finally since the cache is shared.
 */
package com.hihonor.hnid20.mydevicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.testing.AccountServer;
import com.ixdario.fido.asmapi.DeviceInfoRequest;
import com.ixdario.fido.asmapi.MyDeviceDetailPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail screen of a device in the device list: a rename the server took, then one it refused, then back. The
 * caller still learns of the rename (2002), as the first new name stands.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceManagerDetailActivityTest {

    @Test
    public void backAfterARefusedRenameStillReportsTheEarlierRename() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HnAccount account = new HnAccount();
        account.setAccountName("owner@example.com");
        account.setUserIdInHnAccount("20260511");
        account.setTokenType(HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        account.setAccountType("1");
        HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        try (AccountServer server = new AccountServer(context)) {
            DeviceInfoRequest list = new DeviceInfoRequest("20260511");
            list.unPack("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetDeviceInfoRsp><result resultCode=\"0\"/>"
                    + "<deviceInfoList><DeviceInfo><deviceID>12345abcde12345</deviceID><deviceType>0</deviceType>"
                    + "<terminalCategory>2</terminalCategory><terminalType>ABC-AL00</terminalType>"
                    + "<deviceAliasName>Tablet</deviceAliasName></DeviceInfo></deviceInfoList></GetDeviceInfoRsp>");
            // The device is wrapped as the device list passes it, with setOnlyExistInUP set to
            // true.
            MyDeviceInfo device = new MyDeviceInfo();
            device.setDeviceInfo(list.getDeviceInfoList().get(0));
            device.setOnlyExistInUP(true);
            Intent intent = new Intent(context, MyDeviceManagerDetailActivity.class)
                    .putExtra("userId", "20260511")
                    .putExtra("myDeviceInfo", (Parcelable) device);
            MyDeviceManagerDetailActivity activity =
                    Robolectric.buildActivity(MyDeviceManagerDetailActivity.class, intent).setup().get();
            // The presenter is read through its concrete type to reach requestSucceeded and
            // deviceInfo.
            MyDeviceDetailPresenter presenter = (MyDeviceDetailPresenter) activity.devicePresenter;

            activity.updateDeviceName("Study tablet");
            // The first rename must have gone through before the server's answer is changed.
            assertTrue(AccountServer.idleUntil(() -> presenter.requestSucceeded));
            // From here on the rename call is refused with 70009999.
            server.answers.put("updDeviceInfo", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><UpdDeviceInfoRsp>"
                    + "<result resultCode=\"70009999\"/><errorCode>70009999</errorCode></UpdDeviceInfoRsp>");
            activity.updateDeviceName("Kitchen tablet");
            // After the refusal, the presenter's device must still carry the first new name.
            assertTrue(AccountServer.idleUntil(
                    () -> "Study tablet".equals(presenter.deviceInfo.getDeviceAliasName())));
            activity.onBackPressed();

            // 2002 reports the earlier rename, even though the last attempt was refused.
            assertEquals(2002, shadowOf(activity).getResultCode());
        } finally {
            // Removes the account so that later tests start without it in the shared cache.
            HnIDMemCache.getInstance(context).clearAccount();
        }
    }
}
