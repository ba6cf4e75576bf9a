/*
 * Clears the debuggable flag so the app counts as a release build, initialises WalletContext, and
 * logs one entry whose JSON holds a phone number. It then polls the day's diagnostic file until
 * the entry shows up.
 */
package com.hihonor.cloud.common.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

import com.ixdario.fido.asmapi.WalletContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The wallet log: an entry of a release build reaches the day's diagnostic file, masked. */
@RunWith(RobolectricTestRunner.class)
public class WalletLogFileTest {

    @Test
    public void releaseEntryIsWrittenToDayFileMasked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing FLAG_DEBUGGABLE before init is what makes this a release build.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        WalletContext.INSTANCE.init(app);

        LogX.INSTANCE.logInfo("WalletHome", "bind {\"phone\":\"13812345678\",\"x\":1}", null, true);

        // The day is formatted like 20240101, giving the file
        // honor_wallet_diagnostic_log_20240101.log.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // The log folder is fixed when LogX first starts in this JVM (another test may have started it).
        Field folder = LogX.class.getDeclaredField("logDirectory");
        folder.setAccessible(true);
        String dir = (String) folder.get(LogX.INSTANCE);
        assertTrue(dir, dir.endsWith("/Log/"));
        File file = new File(dir + "honor_wallet_diagnostic_log_" + day + ".log");
        String text = "";
        // The write is not awaited, so the file is polled up to 100 times, 50 ms apart, for about
        // 5 seconds in all, stopping once "bind" appears.
        for (int i = 0; i < 100 && !text.contains("bind"); i++) {
            Thread.sleep(50);
            if (file.exists()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(text, text.contains("I/HonorWalletSDK_"));
        assertTrue(text, text.contains("WalletHome: bind"));
        // The number must be masked in the file.
        assertFalse(text, text.contains("13812345678"));
    }
}
