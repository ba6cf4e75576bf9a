package com.hihonor.hosmananger.aidl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.hihonor.hosmananger.aidl.ISDKServiceInterface;
import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import almeza.SdkServiceStub;

/** A caller that binds the hos service as the hos SDK client does is refused by the service's own gates. */
@RunWith(RobolectricTestRunner.class)
public class MMSAlmeZaServiceTest {
    @Test
    public void callerIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start (initAlmeZa) sets up the service-core context that the hos logger reads.
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(app);
        // The hos SDK client's bind intent (HosServiceClient.bindService, HosSystemUtil.resolveServicePackage).
        Intent intent = new Intent("com.hihonor.mms.MMSAlmeZaService").setPackage("com.hihonor.id")
            .putExtra("sdkVersion", 80002102)
            .putExtra("appName", "com.example.media");
        ResolveInfo resolved = app.getPackageManager().resolveService(intent, 0);
        assertEquals(MMSAlmeZaService.class.getName(), resolved.serviceInfo.name);

        MMSAlmeZaService service = Robolectric.buildService(MMSAlmeZaService.class, intent).create().get();
        // The whitelist (asset hos_sign_whitelist.json) names no caller: no binder.
        assertNull(service.onBind(intent));

        // The binder the service hands to an accepted caller checks each request again: while requests are not
        // allowed (the default until the device is set up), a request is answered 1012 and reaches no commander.
        CountDownLatch answered = new CountDownLatch(1);
        int[] code = {-1};
        RemoteCallResultCallBack.Stub callback = new RemoteCallResultCallBack.Stub() {
            {
                attachInterface(this, "com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public void onRemoteCallResult(String callID, int returnCode, String data, String msg, boolean isZip) {
                code[0] = returnCode;
                answered.countDown();
            }
        };
        ISDKServiceInterface.Stub.asInterface(new SdkServiceStub(service))
            .callRemote("linkInfoCheck", "{}", false, callback, 1);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals(1012, code[0]);
    }
}
