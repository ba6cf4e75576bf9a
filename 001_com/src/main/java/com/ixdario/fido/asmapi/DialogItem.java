/*
 * Mutable holder for one dialog or list entry: an id, several text fields, a count, an icon, a
 * clickable span, an enabled flag and several click and checked-change listeners. It has no
 * behaviour beyond getters and setters, and only some fields have setters.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

public class DialogItem {
    public int id;
    public String title;
    public String content;
    public String subtitle;
    public String hint;
    public int count;
    public Drawable icon;
    public ClickableSpan span;
    /**
     * actionListener and secondaryListener have getters but no setters, so they can be assigned
     * only through the public fields.
     */
    public View.OnClickListener actionListener;
    public View.OnClickListener secondaryListener;

    /**
     * Read through getCheckedChangeListener; it has no setter and stays null unless the field is
     * assigned directly.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Starts true and changes only through setEnabled or the public field.
     */
    public boolean enabled = true;
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener clickListener;
    /**
     * This constructor sets hint to the empty string; subtitle, icon, span and every listener stay
     * null until set.
     */
    public DialogItem(int id, String title, String content, int count) {
        this.hint = "";
        this.id = id;
        this.title = title;
        this.content = content;
        this.count = count;
    }

    public View.OnClickListener getDismissListener() {
        return this.dismissListener;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public ClickableSpan getSpan() {
        return this.span;
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSpan(ClickableSpan span) {
        this.span = span;
    }

    /**
     * Read through getDismissListener and written through setDismissListener; null until set.
     */
    public View.OnClickListener dismissListener;

    public View.OnClickListener getActionListener()
    {
        return this.actionListener;
    }

    public View.OnClickListener getSecondaryListener()
    {
        return this.secondaryListener;
    }

    public int getCount() {
        return this.count;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return this.checkedListener;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getContent() {
        return this.content;
    }

    public String getHint() {
        return this.hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Unlike the four-argument constructor, this one takes hint from the caller, so it may be
     * null.
     */
    public DialogItem(int mId, String mTitle, String mContent, String mHintValue, int mItemCount) {
        this.id = mId;
        this.title = mTitle;
        this.content = mContent;
        this.count = mItemCount;
        this.hint = mHintValue;
    }
}
