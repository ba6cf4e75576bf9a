/*
 * Wraps a payload of any type D together with display text (title, subtitle, summary, money,
 * flag), a type code, a selection flag, and a position made of a group id and an index within that
 * group. compareTo sorts items by group and then by index. equalsBean matches items by group and
 * type only, and copyItemBean overwrites every field from another item. getIndex/setIndex and
 * getIndexInGroup/setIndexInGroup share one field, as do getData/setData and getmData/setmData.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.StringAppendUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil2;

@Keep
public class DataItemBean<D> implements Comparable<DataItemBean> {

    private String flag;

    private int groupId;

    private int indexInGroup;

    private D mData;

    private String money;

    private boolean selected;

    private String subTitle;

    private String summary;

    private String title;

    private int type;

    public DataItemBean()
    {
        selected = false;
    }

    /**
     * Makes a shallow copy: the payload reference is shared rather than cloned, so changes to the
     * payload object show in both items. A null argument throws NullPointerException on the first
     * getter call.
     */
    public void copyItemBean(DataItemBean<D> rightItemBean) {
        setData(rightItemBean.getData());
        setTitle(rightItemBean.getTitle());
        setSubTitle(rightItemBean.getSubTitle());
        setMoney(rightItemBean.getMoney());
        // setIndex and setIndexInGroup both write indexInGroup, so this pair of calls stores the
        // same value twice.
        setIndex(rightItemBean.getIndex());
        setIndexInGroup(rightItemBean.getIndexInGroup());
        setSummary(rightItemBean.summary);
        setFlag(rightItemBean.flag);
        setGroupId(rightItemBean.groupId);
        setType(rightItemBean.getType());
        setSelected(rightItemBean.isSelected());
    }

    /**
     * Returns true when groupId and type match and ignores index, text and payload; for example,
     * two items in group 3 with type 1 match even at different positions. It does not override
     * equals, so collections still compare by identity.
     */
    public boolean equalsBean(DataItemBean other) {
        boolean same;
        if (groupId == other.groupId && type == other.type) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    public D getData() {
        return mData;
    }

    public String getFlag() {
        return flag;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIndex() {
        return indexInGroup;
    }

    public int getIndexInGroup() {
        return indexInGroup;
    }

    public String getMoney() {
        return money;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public D getmData() {
        return mData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setData(D mData) {
        this.mData = mData;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIndex(int indexInGroup) {
        this.indexInGroup = indexInGroup;
    }

    public void setIndexInGroup(int indexInGroup) {
        this.indexInGroup = indexInGroup;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmData(D mData) {
        this.mData = mData;
    }

    /**
     * groupId, type, indexInGroup and selected are appended as bare values. mData is appended
     * through its own toString, and null values print as null.
     */
    @Override
    public String toString() {
        return StringAppendUtil.appendChars(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil2.newStringBuilder("DataItemBean{mData=").append(this.mData).append(", groupId=")
                .append(this.groupId).append(", title='"), this.title, '\'', ", summary='"), this.summary, '\'',
                ", subTitle='"), this.subTitle, '\'', ", flag='"), this.flag, '\'', ", type=").append(this.type)
                .append(", indexInGroup=").append(this.indexInGroup).append(", selected=").append(this.selected)
                .append(", money='"), this.money, '\'', '}');
    }

    /**
     * Orders by groupId, then by indexInGroup, using subtraction. Group 2 against group 5 gives
     * -3, so the group 2 item sorts first. Within group 4, index 7 against index 1 gives 6, so
     * index 1 comes first.
     */
    @Override
    public int compareTo(DataItemBean dataItemBean) {
        int result;
        if (this.groupId == dataItemBean.groupId) {
            result = this.indexInGroup - dataItemBean.getIndexInGroup();
        } else {
            result = this.groupId - dataItemBean.getGroupId();
        }
        return result;
    }
}
