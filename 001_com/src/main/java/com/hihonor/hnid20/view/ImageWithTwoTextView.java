/*
 * A row view that reads an image resource and two strings from XML attributes, inflates its layout
 * into itself and fills the image and both text views once, in the constructor. When
 * HeadPicUtil.alwaysAllowed() returns true, the image is set through HeadPicUtil.setTintedImage
 * with the secondary colour resource; otherwise it is set directly. The public fields keep the
 * attribute values, but later changes to them are not pushed to the views.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

public class ImageWithTwoTextView extends LinearLayout {

    public int leftImageRes;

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
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithTwoTextView);
        // Defaults to 0 when the attribute is absent.
        leftImageRes = typedArray.getResourceId(R.styleable.ImageWithTwoTextView_leftImage, 0);
        text1 = typedArray.getString(R.styleable.ImageWithTwoTextView_text1);
        text2 = typedArray.getString(R.styleable.ImageWithTwoTextView_text2);
        typedArray.recycle();

        // attachToRoot is true, so the lookups below find the views among this view's children;
        // the array is recycled first, after all attributes are read.
        LayoutInflater.from(context).inflate(R.layout.hnid_image_with_two_text, this, true);
        HwImageView img = findViewById(R.id.img);
        TextView text1View = findViewById(R.id.text1);
        TextView text2View = findViewById(R.id.text2);
        if(HeadPicUtil.alwaysAllowed()){
            HeadPicUtil.setTintedImage(context, img, leftImageRes, R.color.magic_color_secondary);
        }else {
            img.setImageResource(leftImageRes);
        }
        text1View.setText(text1);
        text2View.setText(text2);
    }
}
