package com.ixdario.fido.asmapi;

/**
 * One row of the About screen's list: its title, the card group it belongs to and the id its click is told by.
 */
public class AboutMenuItem {
    private final String title;

    private final int groupId;

    private final int itemId;

    public AboutMenuItem(String title, int groupId, int itemId) {
        this.title = title;
        this.groupId = groupId;
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }
}
