/*
 * Holds the data for one row of the progress and red-dot list: texts, display flags, group id,
 * icon resource, layout type, arrow size resources and a sort index. The adapter reads it only
 * through its getters. Instances cross Bundles and Intents through CREATOR and writeToParcel, and
 * the Parcel constructor must read fields in the order writeToParcel writes them. Sorting uses the
 * index field alone.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DimenRes;

import com.hihonor.hnid.R;

/**
 * 进度适配器实体
 */
public class HnIdProgressAndRedHotItemModel implements Parcelable, Comparable<HnIdProgressAndRedHotItemModel> {
    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays for bulk unparcelling.
     */
    public static final Creator<HnIdProgressAndRedHotItemModel> CREATOR = new Creator<HnIdProgressAndRedHotItemModel>() {
        @Override
        public HnIdProgressAndRedHotItemModel createFromParcel(Parcel parcel) {
            return new HnIdProgressAndRedHotItemModel(parcel);
        }

        @Override
        public HnIdProgressAndRedHotItemModel[] newArray(int i) {
            return new HnIdProgressAndRedHotItemModel[i];
        }
    };
    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subTitle;

    /**
     * 是否显示红点
     */
    private boolean isShowRed;

    /**
     * 加载进度
     */
    private boolean isProgress;

    /**
     * 是否显示detail文本
     */
    private boolean isSummary = true;

    /**
     * 是否使能
     */
    private boolean isEnabled = true;

    /**
     * detail文本
     */
    private String summary;

    /**
     * 分组的id
     */
    private int groupId = -1;

    /**
     * 左边的图片
     */
    private int icon = -1;

    /**
     * The icon's own tint colour; -1 (none set) leaves a disabled row's icon untinted.
     */
    private int iconColor = -1;

    /**
     * 样式
     */
    private int layoutType = 0;

    /**
     * 右边的箭头宽度
     */
    public @DimenRes
    int arrowWidthRes = R.dimen.hwlistpattern_item_right_arrow_width;

    /**
     * 右边的箭头高度
     */
    public @DimenRes
    int arrowHeightRes = R.dimen.hwlistpattern_item_right_arrow_height;

    /**
     * Sort key used by compareTo. It stays -1 until setIndex is called and is written last in the
     * parcel.
     */
    private int index = -1;

    /**
     * 构造列表项
     *
     * @param title    标题
     * @param subTitle 副标题
     * @param isRed    是否显示红点
     * @param isLoad   是否显示加载
     * @param summary  详情的文本
     * @param groupId  分组id
     * @param icon     左边的图标
     */
    public HnIdProgressAndRedHotItemModel(String title, String subTitle, boolean isRed, boolean isLoad, String summary,
        int groupId, int icon) {
        // Fields not passed here keep their defaults: isSummary and isEnabled true, layoutType 0,
        // index and iconColor -1, and the arrow sizes from the standard list-pattern dimensions.
        this.title = title;
        this.subTitle = subTitle;
        this.isShowRed = isRed;
        this.isProgress = isLoad;
        this.summary = summary;
        this.groupId = groupId;
        this.icon = icon;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must be added at
     * the same position in both methods. iconColor is not in the stream, so an unparcelled copy
     * has -1.
     */
    public HnIdProgressAndRedHotItemModel(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        // Each boolean travels as one byte, and any non-zero value reads back as true.
        isShowRed = in.readByte() != 0;
        isProgress = in.readByte() != 0;
        isSummary = in.readByte() != 0;
        isEnabled = in.readByte() != 0;
        summary = in.readString();
        groupId = in.readInt();
        icon = in.readInt();
        layoutType = in.readInt();
        arrowWidthRes = in.readInt();
        arrowHeightRes = in.readInt();
        index = in.readInt();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(HnIdProgressAndRedHotItemModel another) {
        // Orders rows by ascending index. For example, index 2 compared with index 5 gives -3, so
        // index 2 sorts first. Rows still at the default of -1 sort before indexed ones.
        return index - another.getIndex();
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and primitives, with no file
        // descriptors.
        return 0;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getIndex() {
        return index;
    }

    public int getLayoutType() {
        return layoutType;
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

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isProgress() {
        return isProgress;
    }

    public boolean isShowRed() {
        return isShowRed;
    }

    public boolean isSummary() {
        return isSummary;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setProgress(boolean progress) {
        isProgress = progress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor: title, subTitle, four
        // flag bytes, summary, then six ints ending with index.
        dest.writeString(title);
        dest.writeString(subTitle);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isShowRed ? 1 : 0));
        dest.writeByte((byte) (isProgress ? 1 : 0));
        dest.writeByte((byte) (isSummary ? 1 : 0));
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeString(summary);
        dest.writeInt(groupId);
        dest.writeInt(icon);
        dest.writeInt(layoutType);
        dest.writeInt(arrowWidthRes);
        dest.writeInt(arrowHeightRes);
        dest.writeInt(index);
    }

    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
