/*
 * Shows a risk-control notice made of a background picture, an icon and a text, inflated into this
 * column layout. The XML attributes noticeDesc, noticeImg and noticeImgDark choose the text and
 * the light and dark backgrounds, with built-in defaults when absent. Night mode, read at
 * inflation time, picks the icon and background pair.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class RiskControlNoticeView extends HwColumnLinearLayout {
    public Context mContext;
    public int noticeDescRes;
    public int noticeImgRes;
    public int noticeImgDarkRes;

    public RiskControlNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public RiskControlNoticeView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The attributes are read before inflateView because it uses the
     * three resource fields.
     */
    public RiskControlNoticeView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = super.getContext();
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, com.hihonor.iap.core.res.R.styleable.RiskControlNoticeView);
        noticeDescRes = typedArray.getResourceId(com.hihonor.iap.core.res.R.styleable.RiskControlNoticeView_noticeDesc, com.hihonor.iap.core.res.R.string.iap_risk_certification_auth_tips1);
        noticeImgRes = typedArray.getResourceId(com.hihonor.iap.core.res.R.styleable.RiskControlNoticeView_noticeImg, com.hihonor.iap.core.res.R.drawable.img_ware_glasses);
        noticeImgDarkRes = typedArray.getResourceId(com.hihonor.iap.core.res.R.styleable.RiskControlNoticeView_noticeImgDark, com.hihonor.iap.core.res.R.drawable.img_ware_glasses_dark);
        // The values are already copied into fields, so the array can be returned.
        typedArray.recycle();
        inflateView();
    }

    /**
     * Night mode is read only when this runs, so the pictures follow the mode current at that
     * moment.
     */
    public final void inflateView() {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below find them.
        View rootView = LayoutInflater.from(mContext).inflate(com.hihonor.iap.core.ui.inside.R.layout.risk_control_notice_view, this);
        HwImageView imgBg = rootView.findViewById(com.hihonor.iap.core.ui.inside.R.id.notice_background);
        HwImageView imgView = rootView.findViewById(com.hihonor.iap.core.ui.inside.R.id.notice_img);
        if (ConfigUtil.isNightMode(getContext())) {
            imgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.ic_notice_dark);
            imgBg.setBackgroundResource(noticeImgDarkRes);
        } else {
            imgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.ic_notice);
            imgBg.setBackgroundResource(noticeImgRes);
        }
        HwTextView desc = rootView.findViewById(com.hihonor.iap.core.ui.inside.R.id.notice_desc);
        // Takes a string resource id, which is the default tip unless noticeDesc was given.
        desc.setText(noticeDescRes);
    }
}
