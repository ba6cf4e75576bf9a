/*
 * Holds the data of one pending-member row. Rows are filled through the nested Builder, whose
 * setters write straight into a single item and return the builder for chaining. Fields left unset
 * keep Java defaults: null strings and actions, and zero for the index and colors. No field is
 * checked against the view type.
 */
package com.ixdario.fido.asmapi;

/**
 * One row of a pending member card: view type 1 is the member (name, subtitle, avatar), view type
 * 2 its two buttons. Both rows of a member carry the member's index, which groups them into one
 * card.
 */
public class PendingMemberItem {
    public final int viewType;
    public final String id;
    public int index;
    public String title;
    public String subtitle;
    public String avatarUrl;
    public ItemClickAction itemAction;
    public int leftColorRes;
    public int rightColorRes;
    public String leftText;
    public String rightText;
    public ButtonClickAction buttonAction;

    /**
     * Only viewType and id are fixed here; every other field stays writable afterwards, since all
     * of them are public.
     */
    public PendingMemberItem(int viewType, String id) {
        this.viewType = viewType;
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the index, so the member row and the button row that share an index report the same
     * group id.
     */
    public int getGroupId() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ItemClickAction getItemAction() {
        return itemAction;
    }

    public int getLeftColorRes() {
        return leftColorRes;
    }

    public int getRightColorRes() {
        return rightColorRes;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public ButtonClickAction getButtonAction() {
        return buttonAction;
    }

    public static class Builder {
        /**
         * build returns this same object rather than a copy. A setter called after build still
         * changes the built item, and a second build returns that same instance.
         */
        public final PendingMemberItem item;

        public Builder(int viewType, String id) {
            item = new PendingMemberItem(viewType, id);
        }

        public Builder setIndex(int index) {
            item.index = index;
            return this;
        }

        /**
         * The name is stored as the title, which getTitle returns.
         */
        public Builder setName(String name) {
            item.title = name;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            item.subtitle = subtitle;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            item.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setClickListener(ItemClickAction itemAction) {
            item.itemAction = itemAction;
            return this;
        }

        /**
         * "Primary" writes the left fields and "secondary" the right ones; the button-text setters
         * below follow the same mapping.
         */
        public Builder setPrimaryColor(int colorRes) {
            item.leftColorRes = colorRes;
            return this;
        }

        public Builder setSecondaryColor(int colorRes) {
            item.rightColorRes = colorRes;
            return this;
        }

        public Builder setPrimaryButtonText(String text) {
            item.leftText = text;
            return this;
        }

        public Builder setSecondaryButtonText(String text) {
            item.rightText = text;
            return this;
        }

        public Builder setButtonListener(ButtonClickAction buttonAction) {
            item.buttonAction = buttonAction;
            return this;
        }

        public PendingMemberItem build() {
            return item;
        }
    }
}
