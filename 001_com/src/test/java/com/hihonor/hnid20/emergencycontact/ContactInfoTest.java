/*
 * Checks that ContactInfo equality and hashing go by phone number alone.
 */
package com.hihonor.hnid20.emergencycontact;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * Contacts are the same contact when their phone numbers match, in hashed collections too.
 */
public class ContactInfoTest {

    @Test
    public void samePhoneNumberIsOneContactInASet() {
        ContactInfo first = new ContactInfo();
        first.setPhoneNum("13800000000");
        first.setContactName("Ann");
        ContactInfo second = new ContactInfo();
        second.setPhoneNum("13800000000");
        second.setContactName("Ann Lee");
        second.setSelected(true);
        Set<ContactInfo> contacts = new HashSet<>();
        contacts.add(first);
        contacts.add(second);

        // The names and selected flags differ, yet the set keeps one element, so neither field
        // takes part in equals or hashCode.
        assertEquals(1, contacts.size());
    }
}
