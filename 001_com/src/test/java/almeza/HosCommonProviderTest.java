package almeza;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.hihonor.hosmananger.config.GlobalConfigKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hos provider answers a call whose caller names no package with 1002, before anything is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class HosCommonProviderTest {
    private static final String AUTHORITY = "com.hihonor.id.hoscommon.provider";

    @Test
    public void callWithoutCallerPackageIsRefused() {
        // The app's start (initAlmeZa) sets up the service-core context that the hos logger reads.
        com.hihonor.servicecore.utils.config.GlobalConfigKt.initGlobalConfig(RuntimeEnvironment.getApplication());
        // The framework hands a binder call to the provider's call(authority, method, arg, extras).
        HosCommonProvider provider = Robolectric.setupContentProvider(HosCommonProvider.class, AUTHORITY);
        GlobalConfigKt.setAllowRequest(true);
        try {
            Bundle result = provider.call(AUTHORITY, "recentService", "{\"mode\":\"query\"}", null);
            assertEquals(1002, result.getInt("code"));
            assertEquals("package name is null", result.getString("message"));
        } finally {
            GlobalConfigKt.setAllowRequest(false);
        }
    }
}
