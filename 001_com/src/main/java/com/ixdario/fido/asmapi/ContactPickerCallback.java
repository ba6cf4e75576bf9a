/*
 * View callback contract for a contact picker: it shows messages and errors, refreshes itself,
 * receives intent results, runs permission checks, and stores, returns and shows a list of
 * contacts.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid20.emergencycontact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public interface ContactPickerCallback extends BaseView {
    void showMessage(String messageTitle, String message);

    void showError(String errorMessage);

    void refreshView();

    void onIntentResult(Intent intent);

    void checkPermission();

    void setContacts(List<ContactInfo> contacts);

    ArrayList<ContactInfo> getContacts();

    void showContacts(ArrayList<ContactInfo> contacts);
}
