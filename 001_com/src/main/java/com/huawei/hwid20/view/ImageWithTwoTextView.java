/*
 * Compound view that reads an image resource id and two strings from its XML attributes, inflates
 * a fixed layout into itself and fills that layout's image and two text children with them. Every
 * constructor ends in init, so the values are read once, from the attribute set, before the
 * children are bound.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;

import app.core.hwid.common.ui.AccountDialogs;

public class ImageWithTwoTextView extends LinearLayout {

    /**
     * Resource id from the leftImage attribute, or 0 when the attribute is absent.
     */
    public int leftImageId;
    public String text1;
    public String text2;

    public ImageWithTwoTextView(Context context) {
        this(context, null);
    }

    public ImageWithTwoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWithTwoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Attributes are read and the TypedArray is recycled before inflating, because the array must
     * not be used after recycle. The layout is attached to this view, so findViewById finds its
     * children. The local TextViews hide the fields of the same name, so this. is needed to reach
     * the strings.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTwoTextView);
        leftImageId = typedArray.getResourceId(R.styleable.ImageWithTwoTextView_leftImage, 0);
        text1 = typedArray.getString(R.styleable.ImageWithTwoTextView_text1);
        text2 = typedArray.getString(R.styleable.ImageWithTwoTextView_text2);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.hwid_image_with_two_text, this, true);
        ImageView img = (ImageView) findViewById(R.id.img);
        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        // When AccountDialogs.a() returns true, the image goes through the other AccountDialogs.a
        // overload with a secondary color id; otherwise the raw resource is set.
        if (AccountDialogs.a()) {
            AccountDialogs.a(context, img, leftImageId, R.color.emui_color_secondary);
        } else {
            img.setImageResource(leftImageId);
        }
        text1.setText(this.text1);
        text2.setText(this.text2);
    }

}
