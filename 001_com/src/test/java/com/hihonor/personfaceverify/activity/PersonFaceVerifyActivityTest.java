package com.hihonor.personfaceverify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.personfaceverify.model.PersonVerifyLaunchOptions;
import com.hihonor.wallet.business.loan.R;
import com.hihonor.wallet.business.loan.views.activity.LoanLiveGuideActivity;
import com.ixdario.fido.asmapi.FaceVerifyLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;

/**
 * The loan's face check, as the live guide starts it in :wallet (FaceVerifyLauncher, request 105): the liveness
 * screen stops at the face SDK's licence check, which refuses, and the guide shows the failure with the SDK's reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonFaceVerifyActivityTest {
    private static void setProcess(String name) throws Exception {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }

    @After
    public void tearDown() throws Exception {
        setProcess("");
    }

    @Test
    public void refusedLicenceFailsTheLoanFaceCheck() throws Exception {
        setProcess(PackageUtils.Processes.HNID_PROCESS_WALLET);
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();

        LoanLiveGuideActivity guide = Robolectric.buildActivity(LoanLiveGuideActivity.class).setup().get();
        // the guide's call once the user's real name is checked and the camera allowed
        FaceVerifyLauncher.getInstance().launchFaceVerify(105, guide,
                new PersonVerifyLaunchOptions.Builder().setVerifyStepNum(2).build(), false);
        IntentForResult toCallBack = shadowOf(guide).getNextStartedActivityForResult();
        while (toCallBack.requestCode != 105) {
            toCallBack = shadowOf(guide).getNextStartedActivityForResult();
        }
        PersonFaceVerifyCallBackActivity callBack =
                Robolectric.buildActivity(PersonFaceVerifyCallBackActivity.class, toCallBack.intent).setup().get();
        IntentForResult toVerify = shadowOf(callBack).getNextStartedActivityForResult();
        PersonFaceVerifyActivity verify =
                Robolectric.buildActivity(PersonFaceVerifyActivity.class, toVerify.intent).setup().get();
        assertTrue(verify.isFinishing());

        shadowOf(callBack).receiveResult(toVerify.intent, shadowOf(verify).getResultCode(),
                shadowOf(verify).getResultIntent());
        assertTrue(callBack.isFinishing());
        Intent answer = shadowOf(callBack).getResultIntent();
        assertEquals(false, answer.getBooleanExtra("is_check_pass", true));
        shadowOf(guide).receiveResult(toCallBack.intent, shadowOf(callBack).getResultCode(), answer);
        assertEquals("活体检测SDK 初始化错误。",
                ((TextView) guide.findViewById(R.id.tv_fail_tips)).getText().toString());
    }
}
