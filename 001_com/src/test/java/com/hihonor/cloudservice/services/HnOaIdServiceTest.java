/*
 * Stores an OAID through OaIdStateUtil and builds HnOaIdService. It reaches the service's
 * in-process IOAIDService through queryLocalInterface on the bound binder, then compares the
 * service's answers with the stored value. The second test also installs a package, records it in
 * the access list, and makes the calling uid report a package whose name is a suffix of the
 * recorded one.
 */
package com.hihonor.cloudservice.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;

import com.hihonor.cloudservice.oaid.IOAIDCallBack;
import com.hihonor.cloudservice.oaid.IOAIDService;
import com.ixdario.fido.asmapi.OaIdStateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app binds the OAID service and asks for the OAID, at once and through its callback: both answers are the
 * OAID that the account keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HnOaIdServiceTest {

    @Test
    public void boundAppGetsTheKeptOaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String oaid = "3f2b8c1e-5d7a-4e90-9b61-0c4d2a7e8f15";
        OaIdStateUtil.setOaIdFlag(context, oaid);

        HnOaIdService service = Robolectric.buildService(HnOaIdService.class).create().get();
        // queryLocalInterface with the interface descriptor yields the object living in this
        // process, so the calls below run directly and are not parcelled.
        IOAIDService api = (IOAIDService) service.onBind(new Intent())
            .queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");

        assertEquals(oaid, api.getSyncOAID());
        Bundle[] answer = new Bundle[1];
        // The answer is read right after getOAID returns, which relies on the callback having been
        // invoked before then.
        api.getOAID(new IOAIDCallBack.Stub() {
            @Override
            public void handleResult(int resultCode, Bundle result) {
                answer[0] = result;
            }
        });
        assertEquals(oaid, answer[0].getString("oa_id_flag"));
    }

    @Test
    public void appNotListedGetsTheOaidThoughAListedNameEndsWithItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String oaid = "3f2b8c1e-5d7a-4e90-9b61-0c4d2a7e8f15";
        OaIdStateUtil.setOaIdFlag(context, oaid);
        // The installed com.example.news is limited; the asking app is example.news.
        PackageInfo news = new PackageInfo();
        news.packageName = "com.example.news";
        news.applicationInfo = new ApplicationInfo();
        news.applicationInfo.packageName = news.packageName;
        shadowOf(context.getPackageManager()).installPackage(news);
        OaIdStateUtil.setRecordAccessOaidPackages(context, "com.example.news,");
        // Binder.getCallingUid is the test's own uid, so the service sees example.news as its
        // caller. That caller must not be taken for com.example.news merely because that name ends
        // with it.
        shadowOf(context.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), "example.news");

        HnOaIdService service = Robolectric.buildService(HnOaIdService.class).create().get();
        IOAIDService api = (IOAIDService) service.onBind(new Intent())
            .queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");

        assertEquals(oaid, api.getSyncOAID());
    }
}
