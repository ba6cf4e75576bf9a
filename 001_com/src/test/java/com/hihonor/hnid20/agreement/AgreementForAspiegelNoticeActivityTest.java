/*
 * Writes the same kind of FR site-data file as the terms-screen tests and opens the update notice
 * with a new-terms list that holds term 10 and a guardian user id. It then inspects the update
 * dialog the activity keeps in overseaUpdateDialog. The file is removed and the site data reloaded
 * in finally, so the shared singleton starts clean for the next test.
 */
package com.hihonor.hnid20.agreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A child's terms update abroad (site data as downloaded, layout 3) that brings a new marketing notice (term 10):
 * the update dialog keeps the marketing box hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementForAspiegelNoticeActivityTest {

    @Test
    public void aChildsUpdateDialogKeepsTheMarketingBoxHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File siteData = new File(app.getFilesDir(), "global_cfg_for_android_mobile_honor.xml");
        // Term 10 has no checked flag, and the layout id is 3.
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
            + "<agreement-cfg><agreement min-version-code=\"0\" max-version-code=\"0\"><agr-country-list>"
            + "<agr-country iso-2code=\"FR\" agreements='{\"agreements\":[{\"id\":\"0\"},{\"id\":\"10\"}],"
            + "\"layout_id\":\"3\"}'/></agr-country-list></agreement></agreement-cfg>\n</config>\n";
        try (FileOutputStream out = new FileOutputStream(siteData)) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        SiteCountryDataManager.getInstance().updateData();
        try {
            // The new-terms list carries just term 10, set by id only, and is passed as a
            // parcelable list under "new_agrs".
            AgreementVersion marketing = new AgreementVersion();
            marketing.setId("10");
            ArrayList<AgreementVersion> newTerms = new ArrayList<>();
            newTerms.add(marketing);
            // The guardianUserid extra is what sets this intent apart from the adult entries of
            // the terms-screen tests.
            Intent intent = new Intent(app, AgreementForAspiegelNoticeActivity.class)
                .putExtra("enterAgree", "2").putExtra("countryIsoCode", "FR").putExtra("siteId", 5)
                .putExtra("guardianUserid", "1001").putParcelableArrayListExtra("new_agrs", newTerms);
            AgreementForAspiegelNoticeActivity activity =
                Robolectric.buildActivity(AgreementForAspiegelNoticeActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The dialog's update layout must be GONE once the posted work has run.
            assertEquals(View.GONE,
                activity.overseaUpdateDialog.findViewById(R.id.agreement_update_layout).getVisibility());
        } finally {
            siteData.delete();
            SiteCountryDataManager.getInstance().updateData();
        }
    }
}
