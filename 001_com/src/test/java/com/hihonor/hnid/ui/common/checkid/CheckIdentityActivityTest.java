package com.hihonor.hnid.ui.common.checkid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.ixdario.fido.asmapi.IntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The identity check by code (CheckIdentityActivity with the accounts the code goes to): the code dialog opens
 * although the app's manifest asks for no SMS reading.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckIdentityActivityTest {

    @Test
    public void theCodeDialogOpens() {
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        accounts.add(new UserAccountInfo("13800000000", "2", UserAccountInfo.ACTIVED));
        Intent intent = IntentFactory.createIntent("10086", accounts, true);

        Robolectric.buildActivity(CheckIdentityActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.verifycode_edittext));
    }
}
