package com.ixdario.fido.asmapi;

/**
 * One card of the family introduction screen: view type 1 is the guide card, view type 2 a shared
 * service. The status groups the cards (-1 the guide on its own, 3 the shared services together).
 */
public class FamilyIntroItem {
    public final int viewType;
    public int status;
    public int iconRes;
    public String title;
    public String subtitle;

    public FamilyIntroItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public int getGroupId() {
        return status;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public static class Builder {
        public final FamilyIntroItem item;

        public Builder(int viewType) {
            item = new FamilyIntroItem(viewType);
        }

        public Builder setStatus(int status) {
            item.status = status;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(String title) {
            item.title = title;
            return this;
        }

        public Builder setContent(String content) {
            item.subtitle = content;
            return this;
        }

        public FamilyIntroItem build() {
            return item;
        }
    }
}
