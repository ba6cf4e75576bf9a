/*
 * Plain list entry holding a name, icon, id and optional tag, which create fills in one call.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class ListItemModel {
    public String id;
    public String name;
    /**
     * The icon and tag stay null until they are set.
     */
    public Bitmap icon = null;
    public String tag = null;

    public static ListItemModel create(String itemname, Bitmap icon, String id, String tag) {
        ListItemModel item = new ListItemModel();
        item.setName(itemname);
        item.setIcon(icon);
        item.setId(id);
        item.setTag(tag);
        return item;
    }

    public String getName() {
        return this.name;
    }

    public Bitmap getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns false whenever the tag is null or empty. For example, tag "a" matches "a", but tag
     * "" never matches "".
     */
    public boolean matchesTag(String other) {
        return !TextUtils.isEmpty(this.tag) && this.tag.equals(other);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }
}
