/*
 * Holds one third-party account row: its type code, its bound and installed state, its display
 * user name, a last-update timestamp, and the header flag and group id used by the adapter.
 * compareTo gives a sort order: bound rows come first, ordered by update time, then installed
 * unbound rows, ordered by a fixed priority table, then the rest.
 */
package com.hihonor.hnid20.accountsecurity;

import android.graphics.drawable.Drawable;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountCenter.HnAppModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ThirdModel extends HnAppModel implements Comparable<ThirdModel> {
    private static final String TAG = "ThirdModel";

    /**
     * A rank for each type code, where a lower value sorts earlier; types missing from the table
     * compare as equal to any other installed unbound type.
     */
    private static final Map<String, Integer> MODEL_PRIORITY_MAP = new HashMap();

    private String mType;

    private String thirdUserName;

    private boolean isBind = false;

    /**
     * 0 marks the header row; the adapter uses this value as the RecyclerView view type.
     */
    private int isTitle;

    private int groupId;

    private boolean isInstalled = false;

    private String updateTime;

    static {
        MODEL_PRIORITY_MAP.put("32", 1);
        MODEL_PRIORITY_MAP.put("22", 2);
        MODEL_PRIORITY_MAP.put("7", 3);
        MODEL_PRIORITY_MAP.put("4", 4);
        MODEL_PRIORITY_MAP.put("27", 5);
        MODEL_PRIORITY_MAP.put("24", 6);
        MODEL_PRIORITY_MAP.put("25", 7);
    }

    public ThirdModel(String id, String name, Drawable icon, String mType, int isTitle, int groupId) {
        super(id, name, icon);
        this.mType = mType;
        this.isTitle = isTitle;
        this.groupId = groupId;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public int getIsTitle() {
        return this.isTitle;
    }

    public String getThirdUserName() {
        return this.thirdUserName;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getMType() {
        return this.mType;
    }

    public boolean isBind() {
        return this.isBind;
    }

    public boolean isInstalled() {
        return this.isInstalled;
    }

    public void setBind(boolean bind) {
        this.isBind = bind;
    }

    public void setInstalled(boolean installed) {
        this.isInstalled = installed;
    }

    public void setThirdUserName(String thirdUserName) {
        this.thirdUserName = thirdUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean equals(Object object) {
        // Equality and hashing come entirely from HnAppModel, so the fields declared here take no
        // part in them.
        return super.equals(object);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public int compareTo(ThirdModel model) {
        // Two bound rows are ordered by updateTime, oldest first; a bound row comes before an
        // unbound one.
        if (isBind() && model.isBind()) {
            return compareUpdateTimes(getUpdateTime(), model.getUpdateTime());
        }
        if (isBind() && !model.isBind()) {
            return -1;
        }
        if (!isBind() && model.isBind()) {
            return 1;
        }
        // Both unbound and installed: the ranks are subtracted, so type "22" (rank 2) against "7"
        // (rank 3) gives -1.
        if (!isBind() && isInstalled() && !model.isBind() && model.isInstalled()) {
            Integer itemPriority1 = MODEL_PRIORITY_MAP.get(getMType());
            Integer itemPriority2 = MODEL_PRIORITY_MAP.get(model.getMType());
            if (itemPriority1 == null || itemPriority2 == null) {
                return 0;
            }
            return itemPriority1 - itemPriority2;
        }
        // An unbound, uninstalled row sorts after an installed one and ties with another
        // uninstalled one.
        if (!isBind() && !isInstalled()) {
            return model.isInstalled() ? 1 : 0;
        }
        // Reached only when this row is unbound and installed and the other is unbound and not
        // installed, so this row sorts first.
        return -1;
    }

    public final int compareUpdateTimes(String updateTime1, String updateTime2) {
        // A missing timestamp on either side makes the two rows equal.
        if (updateTime1 == null || updateTime2 == null) {
            return 0;
        }
        // Expects a numeric zone offset such as +0800 after the seconds; input that fails to parse
        // is logged and treated as equal.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        try {
            return sdf.parse(updateTime1).compareTo(sdf.parse(updateTime2));
        } catch (ParseException e) {
            LogX.e(TAG, "updateTime ParseException", true);
            return 0;
        }
    }
}
