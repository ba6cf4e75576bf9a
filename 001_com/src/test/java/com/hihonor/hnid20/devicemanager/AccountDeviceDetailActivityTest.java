package com.hihonor.hnid20.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.ixdario.fido.asmapi.DeviceInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        list.unPack("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GetDeviceInfoRsp><result resultCode=\"0\"/>"
                + "<deviceInfoList><DeviceInfo><deviceID>12345abcde12345</deviceID><deviceType>0</deviceType>"
                + "<terminalCategory>2</terminalCategory><terminalType>ABC-AL00</terminalType>"
                + "<deviceAliasName>Tablet</deviceAliasName></DeviceInfo></deviceInfoList></GetDeviceInfoRsp>");
        DeviceInfo device = list.getDeviceInfoList().get(0);

        Intent intent = new Intent(context, AccountDeviceDetailActivity.class)
                .putExtra("userId", "10086")
                .putExtra("deviceInfo", (Parcelable) device);
        AccountDeviceDetailActivity activity =
                Robolectric.buildActivity(AccountDeviceDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView id = activity.findViewById(R.id.dev_detail_id_info);
        assertEquals("12345ABCDE*****", id.getText().toString());
    }
}
