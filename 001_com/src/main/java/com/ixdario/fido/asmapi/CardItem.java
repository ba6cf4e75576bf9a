/*
 * Holds the data for one list row, which the adapter reads through the getters. The click
 * listener, group id and view type are fixed when the item is built. The title, summary, check
 * listener, icon list and display flags can change later through the setters. The flags start with
 * the arrow and divider shown, no badge and the row enabled.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

/**
 * One row of the account security list (AccountSecurityCardAdapter): its title and summary, the card group it
 * belongs to (-1 for a header), its view type (0 title header, 1 preference row, 2 summary header, 3 the
 * third-account row, 4 a switch row), its listeners, and what the row shows (arrow, red dot, divider, the
 * third-account icons).
 */
public class CardItem {
    private String title;

    private String summary;

    private final View.OnClickListener onClickListener;

    /**
     * This is null until setOnCheckedChangeListener is called, because the constructor does not
     * take it. Rows built without a switch listener return null here.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private final int groupId;

    private final int viewType;

    private boolean arrowVisible = true;

    private boolean showBadge = false;

    private boolean enable = true;

    private boolean dividerVisible = true;

    /**
     * This is null until it is set. The setter stores the list reference as given, so later
     * changes to that list show in the row's data.
     */
    private List<Drawable> thirdAccountImages;

    /**
     * The summary starts as null. Only the title, click listener, group and view type come from
     * the constructor.
     */
    public CardItem(String title, View.OnClickListener onClickListener, int groupId, int viewType) {
        this.title = title;
        this.onClickListener = onClickListener;
        this.groupId = groupId;
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    /**
     * This is the only way to attach a check listener.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public List<Drawable> getThirdAccountImages() {
        return thirdAccountImages;
    }

    public void setThirdAccountImages(List<Drawable> thirdAccountImages) {
        // The list is not copied.
        this.thirdAccountImages = thirdAccountImages;
    }
}
