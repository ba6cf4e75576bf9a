/*
 * Holds the display data for one row of a settings list: left and right text, a click listener and
 * a check-change listener, switch state, arrow visibility, group id, a title flag, badge and
 * enabled flags, and a list of drawables. It is a plain holder whose getters and setters do no
 * checking.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public class MMSSettingBean {
    private String leftContent;

    private String rightContent;

    private View.OnClickListener clickListener;

    private CompoundButton.OnCheckedChangeListener mChangeListener;

    /**
     * New rows start with the switch off and the card arrow shown. isEnable has no initializer, so
     * it starts false.
     */
    private boolean switchState = false;

    private boolean cardArrowVisible = true;

    private int groupId;

    /**
     * An int flag rather than a boolean, read and written through getTitle and setTitle.
     */
    private int isTitle;

    private boolean isShowBadge;

    private boolean isEnable;

    /**
     * Starts as an empty list, never null. The getter returns this same list, so callers that
     * change it change the bean. The setter replaces the reference, and null is accepted.
     */
    private List<Drawable> drawable = new ArrayList<Drawable>();

    public List<Drawable> getThridBindDrawable() {
        return drawable;
    }

    public void setThridBindDrawable(List<Drawable> drawable) {
        this.drawable = drawable;
    }

    /**
     * rightContent and the check-change listener stay null until their setters are called.
     */
    public MMSSettingBean(String leftContent,
                          View.OnClickListener l,
                          int groupId,
                          int isTitle) {
        super();
        this.leftContent = leftContent;
        this.clickListener = l;
        this.groupId = groupId;
        this.isTitle = isTitle;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CompoundButton.OnCheckedChangeListener getChangeListener() {
        return mChangeListener;
    }

    public void setOnChangeListener(CompoundButton.OnCheckedChangeListener l) {
        this.mChangeListener = l;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public boolean getCardArrowVisible() {
        return cardArrowVisible;
    }

    public void setCardArrowVisible(boolean cardArrowVisible) {
        this.cardArrowVisible = cardArrowVisible;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTitle() {
        return isTitle;
    }

    public void setTitle(int title) {
        isTitle = title;
    }

    public boolean isShowBadge() {
        return isShowBadge;
    }

    public void setBadge(boolean isShowBadge) {
        this.isShowBadge = isShowBadge;
    }

    public boolean getEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
