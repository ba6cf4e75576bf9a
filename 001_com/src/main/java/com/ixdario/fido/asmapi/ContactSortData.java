package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.emergencycontact.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts that the emergency contact picker lists: the address book's contacts in sort order,
 * the existing emergency contacts shown above them (those found in the address book and those
 * that only the account holds), the letters of the index bar and the emergency contacts by number.
 */
public class ContactSortData {
    private List<ContactInfo> contacts;

    private List<ContactInfo> localEmergencyContacts = new ArrayList<>(0);

    private List<ContactInfo> nonLocalContacts = new ArrayList<>(0);

    /**
     * Each letter once, in the order first seen.
     */
    private List<String> sectionLetters = new ArrayList<>(0);

    /**
     * One letter for each contact, in contact order.
     */
    private List<String> positionLetters = new ArrayList<>(0);

    private Map<String, ContactInfo> emergencyMap = new HashMap<>(0);

    public ContactSortData() {
        this(new ArrayList<>(0));
    }

    public ContactSortData(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    public List<ContactInfo> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    /**
     * The emergency contacts that match an address book entry.
     */
    public void setLocalEmergencyContacts(List<ContactInfo> localEmergencyContacts) {
        this.localEmergencyContacts = localEmergencyContacts;
    }

    /**
     * The emergency contacts that only the account holds (no address book entry).
     */
    public List<ContactInfo> getNonLocalContacts() {
        return nonLocalContacts;
    }

    public void setNonLocalContacts(List<ContactInfo> nonLocalContacts) {
        this.nonLocalContacts = nonLocalContacts;
    }

    /**
     * The existing emergency contacts: those of the address book first, then the others.
     */
    public List<ContactInfo> getEmergencyContacts() {
        List<ContactInfo> emergencyContacts = new ArrayList<>(localEmergencyContacts);
        emergencyContacts.addAll(nonLocalContacts);
        return emergencyContacts;
    }

    /**
     * The list rows of the sorted view: the emergency contacts, then the address book.
     */
    public List<ContactInfo> getContactsWithEmergency() {
        List<ContactInfo> rows = getEmergencyContacts();
        if (contacts != null) {
            rows.addAll(contacts);
        }
        return rows;
    }

    public List<String> getSectionLetters() {
        return sectionLetters;
    }

    public void setSectionLetters(List<String> sectionLetters) {
        this.sectionLetters = sectionLetters;
    }

    public List<String> getPositionLetters() {
        return positionLetters;
    }

    public void setPositionLetters(List<String> positionLetters) {
        this.positionLetters = positionLetters;
    }

    public Map<String, ContactInfo> getEmergencyMap() {
        return emergencyMap;
    }

    public void setEmergencyMap(Map<String, ContactInfo> emergencyMap) {
        this.emergencyMap = emergencyMap;
    }
}
