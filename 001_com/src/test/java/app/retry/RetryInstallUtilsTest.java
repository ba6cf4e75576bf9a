package app.retry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A plug-in's failed installs are counted in the preferences that all processes share: the
 * records go through MultiProcPrefProvider (the manifest's provider) and come back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryInstallUtilsTest {

    @Before
    public void startPluginHost() {
        Application app = RuntimeEnvironment.getApplication();
        RePlugin.App.attachBaseContext(app, new RePluginConfig());
    }

    @Test
    public void failureRecordIsKeptPerPluginVersionAndCleared() {
        assertEquals(0, RetryInstallUtils.getFailureTimes("datacollector", 3L));

        RetryInstallUtils.saveFailureTimes("datacollector", 3L, 2);
        RetryInstallUtils.saveInstallLoadStartTime("datacollector", 3L, 1700000000000L);

        assertEquals(2, RetryInstallUtils.getFailureTimes("datacollector", 3L));
        assertEquals(1700000000000L, RetryInstallUtils.getInstallLoadStartTime("datacollector", 3L));
        // another version of the plug-in has its own record
        assertEquals(0, RetryInstallUtils.getFailureTimes("datacollector", 4L));

        RetryInstallUtils.clearFailureRecord("datacollector", 3L);
        assertEquals(0, RetryInstallUtils.getFailureTimes("datacollector", 3L));
        assertEquals(-1L, RetryInstallUtils.getInstallLoadStartTime("datacollector", 3L));
    }
}
