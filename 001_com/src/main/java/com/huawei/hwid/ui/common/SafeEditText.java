/*
 * Edit text whose context menu refuses copy and cut, while every other menu action goes to the
 * base class. In a right-to-left language, each constructor sets text direction to first-strong,
 * so the direction follows the first strongly directional character.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.c.j.d.e.CountryHelper;

/**
 * 避免密码明文复制可能会泄露
 * 用在输入框中
 */
public class SafeEditText extends BaseEditText {
    public SafeEditText(Context context) {
        super(context);
        if (CountryHelper.isRtlLanguage(context)) {
            setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CountryHelper.isRtlLanguage(context)) {
            setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (CountryHelper.isRtlLanguage(context)) {
            setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false reports the action as not handled. Cut is blocked as well because it
        // also places the text on the clipboard.
        if (android.R.id.copy==id||android.R.id.cut==id) {
            //关闭复制的接口
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
