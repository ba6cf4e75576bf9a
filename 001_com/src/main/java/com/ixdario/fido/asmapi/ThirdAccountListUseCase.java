/*
 * Builds the list of third-party account entries for the user, each flagged as bound and
 * installable. The constructor prepares one ThirdModel per package from resources.
 * buildThirdModelList first adds models for bound accounts whose key maps to a package in the
 * current region's map. It then walks the package list from resources, setting bind, install and
 * update time on each model. The models are shared and changed in place, so one added by both
 * passes appears twice, carrying the second pass's flags. executeUseCase returns the list through
 * the callback.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.hnid20.accountsecurity.ThirdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThirdAccountListUseCase extends UseCase<UseCase.RequestValues> {
    /**
     * The first pass looks these keys up in the site maps, so they use the same string keys as
     * those maps, such as "22".
     */
    public Map<String, UserAccountInfo> accountInfos;

    /**
     * Keyed by package name. It stays empty if no context or resources exist at construction, and
     * then both list passes add nothing.
     */
    public Map<String, ThirdModel> thirdModels = new HashMap<>();

    /**
     * Site key to package name; consulted when the current site is not a Chinese site.
     */
    public static final Map<String, String> globalSiteToPackage = new HashMap<>();

    static {
        globalSiteToPackage.put("22", "com.tencent.mm");
        globalSiteToPackage.put("7", "com.tencent.mobileqq");
        globalSiteToPackage.put("4", "com.sina.weibo");
        globalSiteToPackage.put("32", "com.huawei.hwid");
    }

    /**
     * Site key to package name; consulted when the current site is a Chinese site.
     */
    public static final Map<String, String> chineseSiteToPackage = new HashMap<>();

    static {
        chineseSiteToPackage.put("24", "com.android.vending");
        chineseSiteToPackage.put("27", "com.facebook.katana");
        chineseSiteToPackage.put("25", "com.twitter.android");
    }

    public ThirdAccountListUseCase(Map<String, UserAccountInfo> accountInfos) {
        this.accountInfos = accountInfos;

        // mContext comes from the UseCase base. Without it, no models are created.
        if (mContext != null && mContext.getResources() != null) {
            thirdModels.put("com.android.vending",
                new ThirdModel(mContext.getResources().getString(R.string.CloudSetting_third_account_google),
                    "com.android.vending", mContext.getResources().getDrawable(R.drawable.ic_hnid_google),
                    "24", 1, 0));

            thirdModels.put("com.facebook.katana",
                new ThirdModel(mContext.getResources().getString(R.string.hnid_facebook),
                    "com.facebook.katana", mContext.getResources()
                    .getDrawable(R.drawable.ic_hnid_facebook), "27",
                    1, 0));

            thirdModels.put("com.twitter.android",
                new ThirdModel(mContext.getResources().getString(R.string.hnid_twitter),
                    "com.twitter.android",
                    mContext.getResources().getDrawable(R.drawable.ic_hnid_twitter),
                    "25", 1, 0));

            thirdModels.put("com.tencent.mm",
                new ThirdModel(mContext.getResources().getString(R.string.CloudSetting_account_weixin),
                    "com.tencent.mm", mContext.getResources()
                    .getDrawable(R.drawable.ic_hnid_wechat), "22",
                    1, 0));

            thirdModels.put("com.tencent.mobileqq",
                new ThirdModel(mContext.getResources().getString(R.string.CloudSetting_account_qq),
                    "com.tencent.mobileqq", mContext.getResources()
                    .getDrawable(R.drawable.ic_hnid_qq), "7",
                    1, 0));

            thirdModels.put("com.sina.weibo",
                new ThirdModel(mContext.getResources().getString(R.string.CloudSetting_account_sinablog),
                    "com.sina.weibo", mContext.getResources()
                    .getDrawable(R.drawable.ic_hnid_weibo), "4",
                    1, 0));

            // The display name comes from AppNameUtils rather than a string resource.
            thirdModels.put("com.huawei.hwid",
                new ThirdModel(AppNameUtils.getHwAppName(mContext),
                    "com.huawei.hwid", mContext.getResources()
                    .getDrawable(R.drawable.ic_hnid_weibo), "32",
                    1, 0));
        }
    }

    /**
     * Returns the models in pass order: bound accounts in the map's iteration order, then packages
     * in resource-array order.
     */
    public ArrayList<ThirdModel> buildThirdModelList() {
        ArrayList<ThirdModel> retList = new ArrayList<>();
        // The site region decides which key map is consulted below.
        boolean isChineseSite = PropertyUtils.isChineseSite(BaseUtil.getGlobalSiteId(mContext));
        if (this.accountInfos != null) {
            for (Map.Entry<String, UserAccountInfo> entry : this.accountInfos.entrySet()) {
                String packageName;
                if (isChineseSite) {
                    // Example: on a Chinese site, key "24" yields "com.android.vending", while key
                    // "22" yields null and the entry is skipped.
                    packageName = chineseSiteToPackage.get(entry.getKey());
                } else {
                    packageName = globalSiteToPackage.get(entry.getKey());
                }
                if (!TextUtils.isEmpty(packageName)) {
                    ThirdModel model = thirdModels.get(packageName);
                    if (model != null) {
                        // First-pass entries are marked bound but not installed; the second pass
                        // may overwrite both flags for the same object.
                        model.setInstalled(false);
                        model.setBind(true);
                        retList.add(thirdModels.get(packageName));
                    }
                }
            }
        }
        for (String thirdType : mContext.getResources().getStringArray(R.array.cloudsetting_third_inner)) {
            ThirdModel model = thirdModels.get(thirdType);
            // Both checks run, and may log, before the null check below skips the package.
            boolean loginSupport = isLoginSupported(thirdType);
            boolean isDisplay = isDisplayable(thirdType);
            // With null accountInfos, the second pass adds nothing at all.
            if (model == null || this.accountInfos == null) {
                continue;
            }
            UserAccountInfo info = this.accountInfos.get(model.getMType());
            boolean isBind = info != null;
            // Example: login supported, not bound and displayable gives install true. Login
            // unsupported gives false whatever the other two are.
            boolean install = loginSupport && (isBind || isDisplay);
            model.setInstalled(install);
            model.setBind(isBind);
            if (isBind) {
                // The update time is set only for bound accounts; otherwise the model keeps
                // whatever value it already had.
                model.setUpdateTime(info.getUpdateTime());
            }
            retList.add(thirdModels.get(thirdType));
            LogX.i("key_third_list",
                "pkg: " + thirdType + " bind: " + isBind + " support: " + loginSupport + " isDisplay: " + isDisplay + " install: " + install,
                false);
        }
        return retList;
    }

    /**
     * Each known package maps to its own ThirdUtil support check. Any other package is logged and
     * reported unsupported.
     */
    public final boolean isLoginSupported(String thirdPackage) {
        if ("com.android.vending".equals(thirdPackage)) {
            return ThirdUtil.isGoogleLoginSupport(mContext);
        }
        if ("com.tencent.mobileqq".equals(thirdPackage)) {
            return ThirdUtil.isQQLoginSupport(mContext);
        }
        if ("com.sina.weibo".equals(thirdPackage)) {
            return ThirdUtil.isMicroBlogLoginSupport(mContext);
        }
        if ("com.facebook.katana".equals(thirdPackage)) {
            return ThirdUtil.isFaceBookLoginSupport(mContext);
        }
        if ("com.twitter.android".equals(thirdPackage)) {
            return ThirdUtil.isTwitterLoginSupport(mContext);
        }
        if ("com.tencent.mm".equals(thirdPackage)) {
            return ThirdUtil.isWechatAppSupport(mContext);
        }
        if ("com.huawei.hwid".equals(thirdPackage)) {
            return ThirdUtil.isHwLoginSupport(mContext);
        }
        LogX.i("key_third_list", "not support category", true);
        return false;
    }

    /**
     * Same package dispatch as isLoginSupported, using ThirdUtil's display checks; unknown
     * packages are logged and return false.
     */
    public final boolean isDisplayable(String thirdPackage) {
        if ("com.android.vending".equals(thirdPackage)) {
            return ThirdUtil.isGoogleDisplayable();
        }
        if ("com.tencent.mobileqq".equals(thirdPackage)) {
            return ThirdUtil.isQQLoginDisplayable();
        }
        if ("com.sina.weibo".equals(thirdPackage)) {
            return ThirdUtil.isWeiboDisplayable();
        }
        if ("com.facebook.katana".equals(thirdPackage)) {
            return ThirdUtil.isFacebookDisplayable();
        }
        if ("com.twitter.android".equals(thirdPackage)) {
            return ThirdUtil.isTwitterDisplayable();
        }
        if ("com.tencent.mm".equals(thirdPackage)) {
            return ThirdUtil.isWeichatDisplayable();
        }
        if ("com.huawei.hwid".equals(thirdPackage)) {
            return ThirdUtil.isHwDisplayable();
        }
        LogX.i("key_third_list", "not support category", true);
        return false;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        ArrayList<ThirdModel> thirdModels = buildThirdModelList();
        Bundle bundle = new Bundle();
        // An empty list is reported through onError with an empty bundle.
        if (!thirdModels.isEmpty()) {
            bundle.putParcelableArrayList("key_third_list", thirdModels);
            getUseCaseCallback().onSuccess(bundle);
        } else {
            getUseCaseCallback().onError(bundle);
        }
    }
}
