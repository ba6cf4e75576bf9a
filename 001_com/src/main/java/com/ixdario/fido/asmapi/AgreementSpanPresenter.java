/*
 * Turns an agreement title in a text view into a clickable link, reports an analytics event for
 * some link types when it is clicked, and then hands the click to the callback. setScenceInfo
 * stores the scene code, privacy flag and event tag that each click report reads. It should run
 * before the user can click, because until then the report gets null fields and a false flag. Item
 * detail clicks go straight to the callback's onErrorCode with their position.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AgreementSpanPresenter extends AgreementAdapter {

    public AgreementCallback listener;

    public boolean privacyFlag;

    public String scenceCode;

    public String eventTag;

    public AgreementSpanPresenter(Context context, AgreementCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onItemDetailClick(int pos) {
        listener.onErrorCode(pos);
    }

    @Override
    public void bindLink(HwTextView hwTextView, final String type) {
        // The link text comes from getAgreementTitle(type), and the anonymous ClickSpan captures
        // type, so each bound link reports and forwards its own type.
        DialogHelper2.setClickableSpan(hwTextView, getAgreementTitle(type), new ClickSpan(context) {
            @Override
            public void onClick(View view) {
                // The enter and exit instrumentation calls are not in a finally block, so the exit
                // call runs only if reporting and showMessage return normally.
                NBSActionInstrumentation.onClickEventEnter(view);

                // 跳转
                if ("16".equals(type)
                        || "2".equals(
                        type)) {  //跳隐私声明版本

                    // Types "16" and "2" report the privacy event and "0" reports the user
                    // agreement event. Any other type reports nothing but still reaches
                    // showMessage.
                    HiAnalyticsUtil.getInstance().onEventReport(
                            "HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL",
                            eventTag, AnaHelper.getScenceDes(privacyFlag, scenceCode));
                } else if ("0".equals(
                        type)) {
                    //跳用户服务协议版本
                    HiAnalyticsUtil.getInstance().onEventReport(
                            "HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL",
                            eventTag, AnaHelper.getScenceDes(privacyFlag, scenceCode));
                }
                listener.showMessage(view, type);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * 埋点且按场景区分
     */
    public void setScenceInfo(String scenceCode, boolean privacyFlag, String eventTag) {
        this.scenceCode = scenceCode;
        this.privacyFlag = privacyFlag;
        this.eventTag = eventTag;
    }

}
