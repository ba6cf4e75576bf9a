/*
 * Contract for the emergency contact screen. It adds to RegisterView the calls used to drive it:
 * keyboard hiding, view switching by type, error display, and a contact list that can be both set
 * and read back.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.emergencycontact.ContactInfo;

import java.util.ArrayList;

/**
 * Displays contact data.
 *
 */
public interface EmergencyContactView extends RegisterView {
    void hideSoftKeyboard();

    void showContactItem(ContactSortData coSortData, boolean isShow);

    void switchView(int type);

    void showErrorList(ArrayList<String> strs);

    void setContactList(ArrayList<ContactInfo> contactList);

    ArrayList<ContactInfo> getContactList();
}
