package com.hihonor.hnid.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The global configuration the host downloads into its files folder, read after the host's start as a download
 * has it read: a register-way entry that lists the apps allowed to register, with no black list, limits
 * registering to those apps.
 */
@RunWith(RobolectricTestRunner.class)
public class IpCountryUtilTest {

    @Test
    public void downloadedRegisterAppsWithoutBlackListLimitRegistering() throws Exception {
        // The parser reads the files folder of the context that the host's start handed to ApplicationContext.
        Context context = ApplicationContext.getInstance().getContext();
        File config = new File(context.getFilesDir(), "global_cfg_for_android_mobile_honor.xml");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
                + "<register-way key=\"lite-register-apps\" value='[\"com.example.register\"]'/>\n</config>\n";
        try {
            Files.write(config.toPath(), xml.getBytes(StandardCharsets.UTF_8));
            SiteCountryDataManager.getInstance().updateData();
            assertTrue(SiteCountryDataManager.getInstance().containRegisterApp("com.example.register"));
            assertFalse(SiteCountryDataManager.getInstance().containRegisterApp("com.example.other"));
        } finally {
            config.delete();
            SiteCountryDataManager.getInstance().updateData();
        }
    }
}
