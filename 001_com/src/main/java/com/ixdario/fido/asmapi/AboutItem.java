package com.ixdario.fido.asmapi;

/**
 * One row of the About screen's list, as the presenter builds it (18 open-source licences, 0 user agreement,
 * 16 privacy notice, 7 parental consent): the row that the screen's adapter shows, {@link AboutMenuItem}.
 */
public class AboutItem extends AboutMenuItem {

    public AboutItem(String title, int groupId, int itemId) {
        super(title, groupId, itemId);
    }
}
