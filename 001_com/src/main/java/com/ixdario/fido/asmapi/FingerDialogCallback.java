package com.ixdario.fido.asmapi;

/**
 * What the fingerprint dialog (FingerDialogFragment) tells the activity that hosts it: the user gave up, or the
 * dialog is to be shown again.
 */
public interface FingerDialogCallback {
    void onCancel();

    void showFragmentDialog();
}
