package com.ixdario.fido.asmapi;

/**
 * One row of the About screen's list: its title, its group and the id that tells the rows apart
 * (18 open-source licences, 0 user agreement, 16 privacy notice, 7 parental consent).
 */
public class AboutItem {
    private final String title;

    private final int groupId;

    private final int itemId;

    public AboutItem(String title, int groupId, int itemId) {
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
