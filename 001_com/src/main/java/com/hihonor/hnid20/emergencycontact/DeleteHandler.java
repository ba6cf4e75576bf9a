/*
 * Runs delete requests for emergency contacts on the looper it is given. Each message with what
 * 901 and a non-null ContactInfo becomes one deleteSingleContact call on the presenter; every
 * message, matched or not, is then passed on to the base Handler.
 */
package com.hihonor.hnid20.emergencycontact;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DeleteHandler extends Handler {
    final EmergencyContactPresenter presenter;

    public DeleteHandler(EmergencyContactPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }

        // 901: delete one queued contact
        if (901 == msg.what) {
            ContactInfo contactInfo = (ContactInfo) msg.obj;
            if (contactInfo != null) {
                presenter.deleteSingleContact(contactInfo);
            }
        }
        super.handleMessage(msg);
    }
}
