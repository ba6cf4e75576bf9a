/*
 * Stand-in for com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout of the outside UI kit (no registry serves it): a column layout that lays out its children as a FrameLayout.
 */
package com.hihonor.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class HwColumnFrameLayout extends FrameLayout implements HwColumnLayoutable {
    private int columnType;
    private int columnWidth = -1;

    public HwColumnFrameLayout(Context context) {
        super(context);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
