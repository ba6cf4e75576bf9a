package com.hihonor.id.family.data.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.id.core.data.repository.CoreRepositoryProvider;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.ixdario.fido.asmapi.FamilyApi;
import com.ixdario.fido.asmapi.ServiceProvider;
import com.ixdario.fido.asmapi.Sha256Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The family group's inner business (the cloud drive's family space) as the UI asks for it: FamilyApi through
 * ServiceProvider and the core repositories' binder to FamilyCoreRepository, which keeps it in the user's family
 * database of the :core process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyCoreRepositoryTest {
    private Field processName;

    @Before
    public void setUp() throws Exception {
        processName = ProcessUtil.class.getDeclaredField("currentProcessName");
        processName.setAccessible(true);
        processName.set(null, "com.hihonor.id:core");
        ApplicationContext.getInstance().initContext(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(CoreRepositoryProvider.class, ServiceProvider.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        processName.set(null, "");
    }

    @Test
    public void innerBusinessSavedInCoreReadsBack() throws Exception {
        FamilyApi api = ServiceProvider.getInstance(RuntimeEnvironment.getApplication()).getService(FamilyApi.class);
        InnerBizPO biz = new InnerBizPO();
        biz.userIDDigest = Sha256Utils.sha256("user-1");
        biz.innerBizName = "cloudDrive";
        biz.innerBizState = 1;
        // The program calls the repositories off the main thread (Room refuses it there).
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            List<InnerBizPO> read = worker.submit(() -> {
                api.saveInnerBizInfo("user-1", biz);
                return api.getInnerBizInfo("user-1");
            }).get();
            assertEquals(1, read.size());
            assertEquals("cloudDrive", read.get(0).innerBizName);
            assertEquals(1, read.get(0).innerBizState);
        } finally {
            worker.shutdown();
        }
    }
}
