/*
 * Decides whether the real-name red point on an AccountView2 is settled, and updates the view's
 * progress, edit and loading state to match. isValid checks the site and the real-name status,
 * forward passes the account list on to the callback, and onEmpty sets the view according to
 * whether the real_name_clicked item was already clicked.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfoHelper;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public class RealNameRedPoint extends UserAccountHandler{
    public AccountView2 view;
    public RealNameRedPoint(AccountView2 view) {
        this.view = view;
    }

    /**
     * 验证有效性：非中国站点或已实名时返回true
     */
    @Override
    public boolean isValid(ArrayList<UserAccountInfo> accounts) {
        // Outside a Chinese site the check always passes and the progress indicator is hidden.
        if (!PropertyUtils.isChineseSite(HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount().getSiteIdByAccount())) {
            view.setProgressVisible(false);
            return true;
        }
        boolean isRealNameTag = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getIsRealName();
        LogX.i("RealNameRedPoint", "hasSetFinish isRealName :" + isRealNameTag, true);
        // A live real-name flag is saved, so later checks pass even when the cached flag reads
        // false.
        if (isRealNameTag) {
            UserInfoHelper.getInstance(ApplicationContext.getInstance().getContext()).saveAlreadyRealNameToSp(true);
        }
        if (isRealNameTag || UserInfoHelper.getInstance(ApplicationContext.getInstance().getContext()).getAlreadyRealNameFromSp()) {
            view.setProgressVisible(false);
        }
        // Passes when either the cached flag or the saved flag is set; otherwise the progress
        // state is left as it was.
        return isRealNameTag || UserInfoHelper.getInstance(ApplicationContext.getInstance().getContext()).getAlreadyRealNameFromSp();
    }

    @Override
    public void forward(UserAccountHandler.Callback2 callback, ArrayList<UserAccountInfo> userAccountInfos) {
        callback.handleAccounts(userAccountInfos);
    }

    @Override
    public void onEmpty() {
        if(SettingRedTipManager.getInstance().isItemClicked("real_name_clicked")){
            view.setProgressVisible(false);
        } else {
            view.setProgressVisible(true);
            view.setEditable(false);
            view.setLoadingVisible(false);
        }
    }
}
