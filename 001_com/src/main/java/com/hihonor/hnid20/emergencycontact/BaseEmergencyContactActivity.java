/*
 * Base activity for emergency-contact screens. It gates contact selection behind the READ_CONTACTS
 * permission and a limit of five selected contacts. checkContactsPermission asks the system when
 * the permission is missing. onRequestPermissionsResult then either continues to
 * startSelectContact or shows a dialog that cannot be dismissed, whose buttons leave the screen or
 * open the app's settings page. startSelectContact hands the current selection to contactPicker,
 * which a subclass must set before it runs.
 */
package com.hihonor.hnid20.emergencycontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;

import java.util.ArrayList;

public class BaseEmergencyContactActivity extends Base20Activity {

    /**
     * Set while the permission dialog exists and cleared by that dialog's dismiss listener.
     */
    public AlertDialog permissionDialog = null;

    public EmergencyContactPresenter contactPicker = null;

    // select contact list
    public ArrayList<ContactInfo> selectedContacts = new ArrayList<>(5);


    /**
     * Leaving through Cancel ends the screen with RESULT_OK and no data, not RESULT_CANCELED.
     */
    public final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i("BaseEmergencyContactActivity", "Cancel click.", true);
            exit(RESULT_OK, null);
        }
    };

    public final DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i("BaseEmergencyContactActivity", "Setting click.", true);
            // Opens the app's details page and expects the result under request code 69998.
            DialogHelper2.gotoAppDetailForResult(BaseEmergencyContactActivity.this, 69998);
        }
    };

    /**
     * Pop up a dialog box to prompt the user for permission.
     */
    private void showPermissionTipDialog() {
        LogX.i("BaseEmergencyContactActivity", "showPermissionTipDialog start.", true);
        permissionDialog = DialogHelper2.createMessageButtonDialog(this, getResources().getString(R.string.hnid_string_permission_show_520_zj1, getString(R.string.hnid_permission_read_contacts)), getString(R.string.hnid_permission_read_contacts), null, null)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setPositiveButton(R.string.CS_go_settings, settingsListener).create();
        // Together these force the user to pick one of the two buttons.
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        addManagedDialog(permissionDialog);
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionDialog = null;
            }
        });
        // On a finishing activity the dialog is still built and registered but not shown.
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(permissionDialog);
            permissionDialog.show();
        }
    }

    public boolean checkContactsPermission() {
        LogX.i("BaseEmergencyContactActivity", "Start for checking permission READ_CONTACTS.", true);
        // Returns false while the request is pending; the answer arrives later in
        // onRequestPermissionsResult under code 100018.
        if (checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogX.i("BaseEmergencyContactActivity", "checkSelfPermission for READ_CONTACTS", true);
            requestPermissions(
                    new String[] {android.Manifest.permission.READ_CONTACTS},
                    100018);
            return false;
        } else {
            return true;
        }
    }

    public void startSelectContact() {
        LogX.i("BaseEmergencyContactActivity", "startSelectContactActivity start.", true);
        // Limited to five contacts.
        if (5 <= selectedContacts.size()) {
            ContactHelper.showTipsDialog(this,
                    getString(R.string.hnid_emergency_contacts_over_max, 5));
            return;
        }

        contactPicker.startAuthForDelete(selectedContacts);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        LogX.i("BaseEmergencyContactActivity", "onRequestPermissionsResult, requestCode="
                + requestCode, true);
        if (requestCode == 100018) {
            // A null or empty grant array counts as a denial and leads to the settings dialog.
            if (grantResults != null && grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                LogX.i("BaseEmergencyContactActivity", "onRequestPermissionsResult",
                        true);
                startSelectContact();
            } else {
                // Pop up a dialog box to prompt the user for permission.
                showPermissionTipDialog();
            }
        }
    }
}
