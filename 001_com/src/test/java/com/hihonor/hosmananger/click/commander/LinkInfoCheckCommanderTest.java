package com.hihonor.hosmananger.click.commander;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.IBinder;

import com.hihonor.hosmananger.aidl.RemoteCallResultCallBack;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "linkInfoCheck" command checks a resource's links on the device: the links are alternatives, so a
 * list whose deep link points at an app that is not installed still passes (0) through an SDK link
 * into an installed app, and a list of that deep link alone is answered with its reason, 1003.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkInfoCheckCommanderTest {
    private static final String ABSENT_NATIVE =
        "{\"linkType\":1,\"nativeParam\":{\"pkgName\":\"com.example.absent\",\"deepLink\":\"absent://open\"}}";

    @Test
    public void linkListIsValidWhenOneAlternativePasses() {
        Application app = RuntimeEnvironment.getApplication();
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(app);
        GlobalConfigKt.initHosContext(app);
        String sdkLink = "{\"linkType\":4,\"sdkParam\":{\"pkgName\":\"" + app.getPackageName()
            + "\",\"parameters\":{\"type\":\"0\",\"appId\":\"gh_1\"}}}";

        assertEquals(0, check("[" + ABSENT_NATIVE + "," + sdkLink + "]"));
        assertEquals(1003, check("[" + ABSENT_NATIVE + "]"));
    }

    private static int check(String linkList) {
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
            }
        };
        new LinkInfoCheckCommander().executeCmd("com.example.media", "sign", 1,
            new RequestCommand("linkInfoCheck", linkList, callback, false));
        return code[0];
    }
}
