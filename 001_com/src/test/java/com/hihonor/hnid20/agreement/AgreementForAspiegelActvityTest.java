/*
 * Checks the marketing parts of the terms screen against site data that is written to the app's
 * files directory and loaded by SiteCountryDataManager.updateData. Each test writes an XML config
 * for FR with terms 0 and 10 and a layout id, reloads the singleton, and opens the screen with
 * extras for entry mode, country and site. It drains the main looper before reading views. Each
 * finally block deletes the file and reloads, since the singleton's data would otherwise carry
 * into later tests.
 */
package com.hihonor.hnid20.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The terms of a child's registration from the children management, in a country whose marketing term is ticked by
 * default (site data as downloaded, layout 3): the marketing box stays hidden and unticked, also when the screen
 * reloads the country's terms once the site data download has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementForAspiegelActvityTest {

    /**
     * Term 10 carries "checked":"1" in this config, so an unticked box afterwards cannot come from
     * the config's own default.
     */
    @Test
    public void aChildsHiddenMarketingBoxStaysUntickedWhenTheTermsReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File siteData = new File(app.getFilesDir(), "global_cfg_for_android_mobile_honor.xml");
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
            + "<agreement-cfg><agreement min-version-code=\"0\" max-version-code=\"0\"><agr-country-list>"
            + "<agr-country iso-2code=\"FR\" agreements='{\"agreements\":[{\"id\":\"0\"},"
            + "{\"id\":\"10\",\"checked\":\"1\"}],\"layout_id\":\"3\"}'/>"
            + "</agr-country-list></agreement></agreement-cfg>\n</config>\n";
        try (FileOutputStream out = new FileOutputStream(siteData)) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        // Reloads the singleton from the file just written, so the screen built below reads FR's
        // terms from it.
        SiteCountryDataManager.getInstance().updateData();
        try {
            Intent intent = new Intent(app, AgreementForAspiegelActvity.class)
                .putExtra("enterAgree", "1").putExtra("countryIsoCode", "FR")
                .putExtra("startactivitywayvalue", HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal());
            AgreementForAspiegelActvity activity =
                Robolectric.buildActivity(AgreementForAspiegelActvity.class, intent).setup().get();
            // Lets the work posted during setup finish, so the views show the loaded terms before
            // they are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The minor's variant of the marketing checkbox; the child entry way in the intent is
            // what makes this the box to check.
            CheckBox marketing = activity.findViewById(R.id.agreement_page1_3_for_minor);
            assertEquals(View.GONE, marketing.getVisibility());
            assertFalse(marketing.isChecked());

            // as the site data download does when it ends, with or without new data
            activity.messageHandler.sendEmptyMessage(10001);
            // Runs the handler's work for message 10001 before the second pair of checks.
            shadowOf(Looper.getMainLooper()).idle();

            // After the reload the same box must be in the same state: hidden and unticked.
            assertEquals(View.GONE, marketing.getVisibility());
            assertFalse(marketing.isChecked());
        } finally {
            // Removing the file and reloading leaves the singleton without this FR config for the
            // next test.
            siteData.delete();
            SiteCountryDataManager.getInstance().updateData();
        }
    }

    /**
     * Unlike the first test, this config has a country entry for FR with site id 1 and
     * marketing-agr-position 0. Term 10 has no checked flag, the layout id is 4, and no new_agrs
     * extra is given.
     */
    @Test
    public void anUpdateWithoutANewMarketingTermKeepsTheMarketingRowHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File siteData = new File(app.getFilesDir(), "global_cfg_for_android_mobile_honor.xml");
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
            + "<country iso-2code=\"FR\" site-id=\"1\" register-cfg='{\"marketing-agr-position\":\"0\"}'/>\n"
            + "<agreement-cfg><agreement min-version-code=\"0\" max-version-code=\"0\"><agr-country-list>"
            + "<agr-country iso-2code=\"FR\" agreements='{\"agreements\":[{\"id\":\"0\"},{\"id\":\"10\"}],"
            + "\"layout_id\":\"4\"}'/></agr-country-list></agreement></agreement-cfg>\n</config>\n";
        try (FileOutputStream out = new FileOutputStream(siteData)) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        SiteCountryDataManager.getInstance().updateData();
        try {
            // Entry mode "2" with siteId 1, which matches the country entry in the config.
            Intent intent = new Intent(app, AgreementForAspiegelActvity.class)
                .putExtra("enterAgree", "2").putExtra("countryIsoCode", "FR").putExtra("siteId", 1);
            AgreementForAspiegelActvity activity =
                Robolectric.buildActivity(AgreementForAspiegelActvity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LinearLayout marketingRow = activity.findViewById(R.id.agreement_advert_layout);
            // The whole marketing row must be GONE, not only its box.
            assertEquals(View.GONE, marketingRow.getVisibility());
        } finally {
            siteData.delete();
            SiteCountryDataManager.getInstance().updateData();
        }
    }

    /**
     * Same setup as the previous test except for layout id 1, so the same row id is checked under
     * a second layout.
     */
    @Test
    public void anUpdateWithoutANewMarketingTermKeepsTheInternalMarketingRowHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File siteData = new File(app.getFilesDir(), "global_cfg_for_android_mobile_honor.xml");
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
            + "<country iso-2code=\"FR\" site-id=\"1\" register-cfg='{\"marketing-agr-position\":\"0\"}'/>\n"
            + "<agreement-cfg><agreement min-version-code=\"0\" max-version-code=\"0\"><agr-country-list>"
            + "<agr-country iso-2code=\"FR\" agreements='{\"agreements\":[{\"id\":\"0\"},{\"id\":\"10\"}],"
            + "\"layout_id\":\"1\"}'/></agr-country-list></agreement></agreement-cfg>\n</config>\n";
        try (FileOutputStream out = new FileOutputStream(siteData)) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        SiteCountryDataManager.getInstance().updateData();
        try {
            Intent intent = new Intent(app, AgreementForAspiegelActvity.class)
                .putExtra("enterAgree", "2").putExtra("countryIsoCode", "FR").putExtra("siteId", 1);
            AgreementForAspiegelActvity activity =
                Robolectric.buildActivity(AgreementForAspiegelActvity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            LinearLayout marketingRow = activity.findViewById(R.id.agreement_advert_layout);
            // Hidden under layout 1 as well.
            assertEquals(View.GONE, marketingRow.getVisibility());
        } finally {
            siteData.delete();
            SiteCountryDataManager.getInstance().updateData();
        }
    }
}
