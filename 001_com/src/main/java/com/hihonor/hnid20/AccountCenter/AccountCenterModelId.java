/*
 * Holds one account-center list item: a string type plus the title, subtitle, summary and numeric
 * and flag fields inherited from HnIdProgressAndRedHotItemModel. Items are made through the nested
 * builder or the two constructors. isContentEqual compares two items field by field. The handler
 * classes in this package flip the progress and red-dot flags on items found by key.
 */
package com.hihonor.hnid20.AccountCenter;

import java.util.Objects;

class AccountCenterModelId extends HnIdProgressAndRedHotItemModel {
    private String type;

    public String getType() {
        return this.type;
    }

    /**
     * Compares eleven fields: type, title, subtitle and summary with null-safe Objects.equals,
     * then groupId, icon, enabled, index, layoutType, progress and showRed. The primitive fields
     * are boxed, so each acts as a plain == test. A null argument throws NullPointerException at
     * the first getter call.
     */
    public boolean isContentEqual(AccountCenterModelId accountCenterModelId) {
        if (Objects.equals(getType(), accountCenterModelId.getType()) && Objects.equals(getTitle(), accountCenterModelId.getTitle()) && Objects.equals(getSubTitle(), accountCenterModelId.getSubTitle()) && Objects.equals(getSummary(), accountCenterModelId.getSummary()) && Objects.equals(Integer.valueOf(getGroupId()), Integer.valueOf(accountCenterModelId.getGroupId())) && Objects.equals(Integer.valueOf(getIcon()), Integer.valueOf(accountCenterModelId.getIcon())) && Objects.equals(Boolean.valueOf(isEnabled()), Boolean.valueOf(accountCenterModelId.isEnabled())) && Objects.equals(Integer.valueOf(getIndex()), Integer.valueOf(accountCenterModelId.getIndex())) && Objects.equals(Integer.valueOf(getLayoutType()), Integer.valueOf(accountCenterModelId.getLayoutType())) && Objects.equals(Boolean.valueOf(isProgress()), Boolean.valueOf(accountCenterModelId.isProgress())) && Objects.equals(Boolean.valueOf(isShowRed()), Boolean.valueOf(accountCenterModelId.isShowRed()))) {
            return true;
        }
        return false;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fields start at null, 0 or false, and build() copies them as they are. build() maps them by
     * position: count to groupId, extraCount to icon, showBadge to enabled, redHotCount to index,
     * flag to layoutType, clickable to progress and visible to showRed.
     */
    public static class AccountCenterModelIdBuilder {
        public String title;
        public String summary;
        public String subTitle;
        public int count;
        public int extraCount;
        public String type;
        public boolean showBadge;
        public int redHotCount;
        public int flag;
        public boolean clickable;
        public boolean visible;

        public AccountCenterModelIdBuilder withCount(int count) {
            this.count = count;
            return this;
        }

        public AccountCenterModelIdBuilder withExtraCount(int extraCount) {
            this.extraCount = extraCount;
            return this;
        }

        public AccountCenterModelIdBuilder withRedHotCount(int redHotCount) {
            this.redHotCount = redHotCount;
            return this;
        }

        public AccountCenterModelIdBuilder withShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public AccountCenterModelIdBuilder withFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public AccountCenterModelIdBuilder withClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public AccountCenterModelIdBuilder withVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public AccountCenterModelIdBuilder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public AccountCenterModelIdBuilder withSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public AccountCenterModelIdBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public AccountCenterModelIdBuilder withType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Constructs through the one-argument constructor, which puts empty and zero values in the
         * parent. Each setter then overwrites one of those with the builder's value. For example,
         * withCount(3) ends up as getGroupId() == 3.
         */
        public AccountCenterModelId build() {
            AccountCenterModelId accountCenterModelId = new AccountCenterModelId(this.type);
            accountCenterModelId.setType(this.type);
            accountCenterModelId.setTitle(this.title);
            accountCenterModelId.setSubTitle(this.subTitle);
            accountCenterModelId.setSummary(this.summary);
            accountCenterModelId.setGroupId(this.count);
            accountCenterModelId.setIcon(this.extraCount);
            accountCenterModelId.setEnabled(this.showBadge);
            accountCenterModelId.setIndex(this.redHotCount);
            accountCenterModelId.setLayoutType(this.flag);
            accountCenterModelId.setProgress(this.clickable);
            accountCenterModelId.setShowRed(this.visible);
            return accountCenterModelId;
        }
    }

    public AccountCenterModelId(String type) {
        // Passes empty strings, false flags and zero ints to the parent, so every inherited field
        // starts from a known value until a setter changes it.
        super("", "", false, false, "", 0, 0);
        this.type = type;
    }

    /**
     * The text goes into the first parent slot and the two ints into the last two. The other
     * parent arguments are the same as in the single-argument constructor.
     */
    public AccountCenterModelId(String text, int firstValue, int secondValue, String type) {
        super(text, "", false, false, "", firstValue, secondValue);
        this.type = type;
    }
}
