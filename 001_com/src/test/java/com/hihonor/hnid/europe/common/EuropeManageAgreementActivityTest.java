/*
 * Writes a site configuration into the app's files folder and reloads the site data from it. It
 * then opens the agreement screen for DE with one new term and drives back, then Quit, on the
 * dialog that follows. It checks that the started intent carries the logout action and that the
 * package manager resolves it to LogoutAccountActivity.
 */
package com.hihonor.hnid.europe.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.ui.extend.setting.LogoutAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The updated terms (mode "2"): back asks whether to quit, and Quit with no screen to return to sends the app's
 * logout action to the app's own package, which the manifest answers with the logout screen. The site data, as
 * downloaded, names the terms of the country (the shipped copy names none, and the screen closes without them).
 */
@RunWith(RobolectricTestRunner.class)
public class EuropeManageAgreementActivityTest {

    @Test
    public void quittingTheUpdatedTermsOpensTheLogoutScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One agreement block covers version codes 0 to 0 and lists country DE with a single
        // agreement of id "0" and layout_id "1". The DE extra and the term id below must match
        // these values.
        String config = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<version-code>1</version-code>\n"
            + "<agreement-cfg><agreement min-version-code=\"0\" max-version-code=\"0\"><agr-country-list>"
            + "<agr-country iso-2code=\"DE\" agreements='{\"agreements\":[{\"id\":\"0\"}],\"layout_id\":\"1\"}'/>"
            + "</agr-country-list></agreement></agreement-cfg>\n</config>\n";
        // The file must be written before updateData() runs, since that call reads the
        // configuration at this name from the files folder.
        try (FileOutputStream out = new FileOutputStream(
                new File(app.getFilesDir(), "global_cfg_for_android_mobile_honor.xml"))) {
            out.write(config.getBytes(StandardCharsets.UTF_8));
        }
        SiteCountryDataManager.getInstance().updateData();
        // The new-terms list holds one AgreementVersion whose id "0" is the agreement id the
        // configuration gives DE.
        AgreementVersion terms = new AgreementVersion();
        terms.setId("0");
        ArrayList<AgreementVersion> newTerms = new ArrayList<>();
        newTerms.add(terms);
        Intent intent = new Intent(app, EuropeManageAgreementActivity.class)
            .putExtra("enterAgree", "2").putExtra("argFlags", "1").putExtra("countryIsoCode", "DE")
            .putParcelableArrayListExtra("new_agrs", newTerms);
        EuropeManageAgreementActivity activity =
            Robolectric.buildActivity(EuropeManageAgreementActivity.class, intent).setup().get();

        // Back does not close the screen here; it shows an AlertDialog, whose positive button is
        // the one clicked.
        activity.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(quit);
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.hihonor.id.ACTION_LOGOUT_FOR_APP", started.getAction());
        // Resolving through the package manager checks the manifest's mapping of the action to a
        // screen, not just the action string.
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertNotNull(target);
        assertEquals(LogoutAccountActivity.class.getName(), target.activityInfo.name);
    }
}
