/*
 * Holds the state for showing agreement lists, taking country and minimum age from the account and
 * the child-account flag from the extras. init loads the agreements passed in the extras, filters
 * them, and hands the result to the view together with that state. onAgreementClick logs an
 * analytics event for some agreement IDs, then asks the view to open the agreement's detail.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示隐私政策与用户协议的presenter
 *
 */
public class ShowAgreementPresenter extends AccountOperation {
    private static final String TAG = "ShowAgreementPresenter";

    public AgreementView2 view;

    public String countryCode = "";

    public String countryName = "";

    public Boolean childrenAccount = false; // 用于区分是不是儿童账号

    /**
     * This stays 13 when the account is null, or when the site data gives zero or less.
     */
    public int minAge = 13;

    public List<Agreement> agreements = new ArrayList<>();

    public SafeBundle bundle;

    public ShowAgreementPresenter(AgreementView2 view, HnAccount hnAccount, SafeBundle extras,
            UseCaseHandler mUseCaseHandler) {
        super(hnAccount);
        this.view = view;
        this.bundle = extras;
        // With a null account, the country fields stay empty strings and minAge keeps its default
        // of 13.
        if (hnAccount != null) {
            this.countryCode = hnAccount.getIsoCountryCode();
            this.countryName = PropertyUtils.getDisplayCountryByCountryISOCode(countryCode);
            minAge = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(hnAccount.getIsoCountryCode())
                    .getChildAge();
            if(minAge<=0){
                minAge = 13;
            }
        }



        if (bundle != null) {
            this.childrenAccount = bundle.getBoolean("isChildrenAccount", false);
        }
    }

    @Override
    public void init(Intent intent) {
        loadAgreements(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    public final void loadAgreements(SafeBundle extras) {
        if (null == extras) {
            return ;
        }
        // A missing or empty list becomes an empty one, so the view is still shown. In that case
        // filterAgreements changes nothing, and the view receives whatever agreements already
        // held.
        List<Agreement> useragrs = extras.getParcelableArrayList("useragrs");
        if (CollectionUtil.isEmpty(useragrs)) {
            useragrs = new ArrayList<>();
        }
        // Entries with ID "13" are removed through the iterator, since removing from the list
        // inside a for-each loop would throw ConcurrentModificationException.
        for(Iterator<Agreement> it = useragrs.iterator();it.hasNext();){
            Agreement agreement = it.next();
            if(agreement !=null && "13".equals(agreement.getId())){
                it.remove();
            }
        }
        filterAgreements(useragrs);
        view.showAgreementList(this.countryName, this.childrenAccount, this.agreements, minAge, true);
    }

    /**
     * 过滤出通知类协议，按ID去重，并排除ID为10的协议
     *
     * @param allAgreements 待过滤的协议列表
     */
    public final void filterAgreements(List<Agreement> allAgreements) {
        // Only a non-empty list clears and rebuilds agreements. A null or empty list leaves the
        // previous contents in place.
        if (allAgreements != null && allAgreements.size() > 0) {
        List<String> sIdList = new ArrayList<String>();
        agreements.clear();
        for (Agreement bean:allAgreements) {
            String sId = bean.getId();
            if (TextUtils.isEmpty(sId)) {
                continue;
            }

            // An agreement is kept only if its ID is a notice ID, is not yet in sIdList and is not
            // "10". For example, if IDs "2", "2", "10" and "5" are all notice IDs, this keeps the
            // first "2" and then "5", in the original order.
            if (SiteCountryDataManager.getInstance().isNoticeId(sId) && sId != null && !sIdList.contains(sId) &&  !"10".equals(sId)) {
                sIdList.add(sId);
                agreements.add(bean);
            }
        }
        }
    }

    /**
     * ID "16" or "2" logs the privacy-detail event and ID "0" logs the user-agreement event. Any
     * other ID logs nothing, but the detail is opened for every ID, using the account's site ID.
     */
    public void onAgreementClick(View view, String agreementId) {
        if ("16".equals(agreementId)
                || "2".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_PRIVACY_AGREEMENT_DETAIL",
                    AnaHelper.getScenceDes(
                            DataAnalyseUtil.isFromOOBE(), ""));
        } else if ("0".equals(agreementId)) {
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_VIEW_USER_AGREEMENT_DETAIL",
                    AnaHelper.getScenceDes(
                            DataAnalyseUtil.isFromOOBE(), ""));
        }

        this.view.openAgreementDetail(agreementId, hnAccount.getSiteIdByAccount());
    }

}
