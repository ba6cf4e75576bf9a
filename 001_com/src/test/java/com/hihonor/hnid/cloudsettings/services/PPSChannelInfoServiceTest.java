/*
 * Calls PPSChannelInfoService's binder directly with a hand-built Parcel that holds the interface
 * token and three string arguments, then reads the int result from the reply.
 */
package com.hihonor.hnid.cloudsettings.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad kit's setChannelInfo call reaches the service's stub over its binder and is answered in the reply. */
@RunWith(RobolectricTestRunner.class)
public class PPSChannelInfoServiceTest {

    @Test
    public void setChannelInfoOverTheBinderRefusesAnEmptyChannel() throws Exception {
        IBinder binder = Robolectric.buildService(PPSChannelInfoService.class).create().get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(IPPSChannelInfoService.DESCRIPTOR);
            data.writeString("com.example.cp");
            data.writeString("");
            data.writeString(null);
            // AIDL numbers methods from FIRST_CALL_TRANSACTION in declaration order, so +2 selects
            // the third method. The strings written above must follow that method's parameter
            // order.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
            // readException must be read first, because the stub writes its exception status ahead
            // of the result.
            reply.readException();
            assertEquals(1, reply.readInt());
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
