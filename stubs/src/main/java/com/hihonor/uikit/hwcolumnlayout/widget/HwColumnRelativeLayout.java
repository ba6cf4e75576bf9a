/*
 * Stand-in for com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout of the outside UI kit (no registry serves it): a column layout that lays out its children as a RelativeLayout.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class HwColumnRelativeLayout extends RelativeLayout implements HwColumnLayoutable {
    private int columnType;
    private int columnWidth = -1;

    public HwColumnRelativeLayout(Context context) {
        super(context);
    }

    public HwColumnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getColumnType() {
        return columnType;
    }

    @Override
    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    @Override
    public void configureColumn(int width, int height, float density) {
        HwColumnSystem columnSystem = new HwColumnSystem(getContext(), columnType);
        columnSystem.updateConfigation(getContext(), width, height, density);
        columnWidth = columnSystem.getSuggestWidth();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (columnWidth > 0 && size > columnWidth) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(columnWidth,
                    mode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.AT_MOST : mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
