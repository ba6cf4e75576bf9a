/*
 * Starts the host application in the :core process with the app marked debuggable, then inspects
 * the OkHttpClient behind RetrofitProvider's Retrofit. The process name lives in a static
 * ProcessUtil field and the debug flag in global config, so both are restored in finally.
 */
package almeza;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.secure.android.common.ssl.SecureApacheSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

/**
 * The hos server client, made once a process, in an app that runs debuggable (the host started in :core): it keeps
 * the secure trust manager and the strict host name check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitProviderTest {

    @Test
    public void debuggableAppKeepsServerChecks() {
        Application app = RuntimeEnvironment.getApplication();
        // The current name is kept so that finally can put it back.
        String processName = ReflectionHelpers.getStaticField(ProcessUtil.class, "currentProcessName");
        try {
            // Setting FLAG_DEBUGGABLE is what makes isDebug read true after onCreate.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 1);
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", "com.hihonor.id:core");
            // attachBaseContext comes before onCreate, in the order the framework uses for an
            // application.
            HnIDApplication host = new HnIDApplication();
            host.attachBaseContext(app.getBaseContext());
            host.onCreate();
            // Confirms the client below was built in debug mode.
            assertTrue(GlobalConfigKt.isDebug());

            // Retrofit's call factory is the OkHttpClient it was built with.
            OkHttpClient client = (OkHttpClient) RetrofitProvider.INSTANCE.getRetrofit().callFactory();
            assertTrue(client.x509TrustManager() instanceof SecureX509TrustManager);
            assertSame(SecureApacheSSLSocketFactory.STRICT_HOSTNAME_VERIFIER, client.hostnameVerifier());
        } finally {
            ReflectionHelpers.setStaticField(ProcessUtil.class, "currentProcessName", processName);
            GlobalConfigKt.setDebug(false);
        }
    }
}
