package com.hihonor.hnid20.common;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.agreement.ParentInternalAgreementFragment;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.AgreementPresenter;

/**
 * The agreement page that ParentAgreementForAspiegelActvity shows while a guardian signs for a child: one page for
 * every layout (ParentInternalAgreementFragment picks the region's texts), kept under a tag of its layout id.
 */
public abstract class ParentBaseFragment extends Fragment {
    /**
     * The page of the layout, with the flags it reads from its arguments taken from the request as the agreement
     * presenter reads them: a child registration from the children management start, a child update when a
     * guardian's user id came along as text (as ParentAgreementForAspiegelNoticeActivity reads it), a one-key
     * registration from register flag "2".
     */
    public static ParentBaseFragment newInstance(String layoutId, SafeBundle request) {
        LogX.i("ParentBaseFragment", "Enter newInstance, layoutID: " + layoutId, true);
        ParentBaseFragment fragment = new ParentInternalAgreementFragment();
        Bundle args = new Bundle();
        int way = request.getInt("startactivitywayvalue");
        args.putBoolean("KEY_IS_CHILD_REGISTER", way >= 0 && way < HnAccountConstants.StartActivityWay.values().length
            && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[way]);
        args.putBoolean("KEY_IS_CHILD_UPDATE", !TextUtils.isEmpty(request.getString("guardianUserid")));
        args.putBoolean("KEY_FROM_ONE_KEY", "2".equals(request.getString("bundle_register_flag")));
        fragment.setArguments(args);
        return fragment;
    }

    public static String getFragmentTag(String layoutId) {
        return "PARENT_AGREEMENT_" + layoutId;
    }

    /**
     * The presenter whose agreements the page shows and to which it reports its links and buttons.
     */
    public abstract void setPresenter(AgreementPresenter presenter);

    /**
     * The page again for another country and site.
     */
    public abstract void refreshData(String countryIsoCode, int siteId);
}
