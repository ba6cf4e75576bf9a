/*
 * Fills agreement rows for the base adapter and makes each agreement's text a clickable span. Call
 * setAgreementPara before any clicks, because each click reads the transaction ID, request type
 * and setup flag it stores to build the analytics scene description. Span clicks and checkbox
 * changes are both passed on to the AgreementPresenter.
 */
package com.huawei.hwid.europe.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.huawei.hwid20.agreement.BaseAgreementAdapter;

public class AgreementAdapter extends BaseAgreementAdapter {

    private static final String TAG = "AgreementAdapter";

    private String mTransID;

    private String mRequestTokeyType;

    private boolean mIsOOBE;

    private AgreementPresenter mAgreementPresenter;

    public AgreementAdapter(Context context, AgreementPresenter agreementPresenter) {
        super(context);
        mAgreementPresenter = agreementPresenter;
    }

    public void setAgreementPara(String requestType, boolean isOOBE, String transId) {
        mRequestTokeyType = requestType;
        mIsOOBE = isOOBE;
        mTransID = transId;
    }

    @Override
    protected void setSpanClick(TextView agreeContentValue, final String agreeID) {
        ClickSpan clickSpan = new ClickSpan(mContext) {
            @Override
            public void onClick(View widget) {
                // Agreement IDs "16" and "2" report the privacy detail event and "0" reports the
                // user agreement detail event. Any other ID reports nothing, but every click still
                // reaches the presenter below.
                if ("16".equals(agreeID) || "2".equals(agreeID)) {
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL",
                        mTransID, AnaHelper.getScenceDes(mIsOOBE, mRequestTokeyType));
                } else if ("0".equals(agreeID)) {
                    HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL",
                        mTransID, AnaHelper.getScenceDes(mIsOOBE, mRequestTokeyType));
                }
                mAgreementPresenter.onClickSpanClick(widget, agreeID);
            }
        };
        // The base adapter looks up the span text by the same agreement ID that the click handler
        // uses.
        UIUtil.initClickPrivacyText(agreeContentValue, getSpanStrByAgreeID(agreeID), clickSpan, false);
    }

    @Override
    protected void setChecked(int position) {
        mAgreementPresenter.setChecked(position);
    }
}
