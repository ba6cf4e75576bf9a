/*
 * Loads the children of the user named in the launch intent and shows them as a list with age,
 * nickname and head picture. handleIntent must run first to store the userId that onAction passes
 * to the model. onUpdate keeps the children and requests the "CloudTime" resource;
 * onResourceLoaded then uses that time as "now" for ages and builds the list. If the request
 * fails, onFailure uses the device clock instead. While the list is built, pictures missing from
 * the local cache are queued, then downloaded on a thread pool, and each result is posted to the
 * view's UI handler.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class CalreToPresenterImpl implements IntentHandler, ResourceListener {
    private static final String TAG = "CalreToPresenterImpl";

    private static final String TAG_HEAD_PIC_PREFIX = "headpic_detail_";

    private Context context;

    private ArrayList<ChildrenInfo> childrenInfos;

    private Date currentTime;

    /**
     * Entries are "childUserId|headPictureUrl", one per child whose picture was not found locally
     * when the list was built.
     */
    private ArrayList<String> failedHeadPicUrls;

    private HashSet<String> uniqueHeadPicNames;

    private ChildrenModel model;

    private String userId;

    private CalreToView view;

    public CalreToPresenterImpl(CalreToView calreToView) {
        // Starts from the device clock until a cloud time arrives. onFailure falls back to the
        // device clock again and shows the list with it.
        this.currentTime = Calendar.getInstance().getTime();
        this.view = calreToView;
        this.context = calreToView.getContext();
        this.model = new UserInfoFetcher(this.context);
        this.uniqueHeadPicNames = new HashSet<>(10);
        this.failedHeadPicUrls = new ArrayList<>();
    }

    @Override
    public void onResourceLoaded(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        String content = bundle.getString("ResourceContent");
        // A null content keeps the previous time, set in the constructor or by an earlier call. A
        // string that stringToDate cannot parse falls back to the device clock.
        if (content != null && (this.currentTime = BaseUtil.stringToDate(content)) == null) {
            this.currentTime = Calendar.getInstance().getTime();
        }
        LogX.v(TAG, "now is " + this.currentTime, true);
        ArrayList<ListItemModel> buildChildItems = buildChildItems();
        this.view.showChildrenList(buildChildItems);
        // Runs after showChildrenList, so the list is on screen before files are deleted and
        // downloads start.
        deleteUnusedHeadPics();
        downloadMissingHeadPics();
    }

    @Override
    public void onAction(String childUserId) {
        // Uses this.userId from handleIntent, not the childUserId argument.
        this.view.showProgress();
        this.model.getUserInfo(this.userId, new ChildrenDeleteCallback(this.context, this));
        this.view.setProgressAutoCancelable(true);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        Intent loginByPwdIntent;
        LogX.i(TAG, "handle ST failed", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        HnAccount hnAccountNoST = AccountTools.getHnAccountNoST(this.context);
        // A missing flag reads as 2, so a bundle without "bindDeviceFlag" goes to the
        // remove-account branch.
        int bindFlag = bundle.getInt("bindDeviceFlag", 2);
        // A frozen account only logs here, and no relogin is attempted.
        if (AccountErrorHandler.isAccountFrozen(this.context, bundle)) {
            LogX.i(TAG, "show accountfrozenDialog", true);
        } else if (hnAccountNoST == null || (bindFlag != 1 && bindFlag != 0)) {
            IHnAccountManager instance = HnAccountManagerBuilder.getInstance(this.context);
            Account curAccount = BaseUtil.getCurAccount(this.context);
            if (curAccount != null) {
                instance.removeAccount(this.context, curAccount.name, null, new RemovedAccountRelogin(this.context, bundle.getBoolean("isGotoAccountCenterAfterRelogin", true)));
            }
        } else {
            loginByPwdIntent = AccountIntentFactory.getLoginByPwdIntent(hnAccountNoST.getAccountName(), hnAccountNoST.getAccountType(), hnAccountNoST.getSiteIdByAccount());
            this.view.startForResult(loginByPwdIntent, 69999);
        }
    }

    @Override
    public void onNoData() {
        this.view.handleSuccess();
    }

    @Override
    public void onUpdate(Bundle bundle) {
        LogX.i(TAG, "onFinished", true);
        if (bundle != null) {
            // The CloudTime request is made only when the bundle is non-null; a null bundle leaves
            // the view waiting.
            this.childrenInfos = bundle.getParcelableArrayList("childrenInfo");
            this.model.getResource("CloudTime", SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(BaseUtil.getIsoCountryCode(this.view.getContext())), new ResourceRequestCallback(this.context, this));
        }
    }

    @Override
    public void onFailure() {
        this.currentTime = Calendar.getInstance().getTime();
        this.view.showChildrenList(buildChildItems());
        downloadMissingHeadPics();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        LogX.v(TAG, "checkUserIdFromIntent", true);
        if (intent == null) {
            return false;
        }
        this.userId = intent.getStringExtra("userId");
        return !TextUtils.isEmpty(this.userId);
    }

    @Override
    public void onResult(Bundle bundle) {
        this.view.onRequestFail(bundle);
    }

    public final void deleteUnusedHeadPics() {
        File[] files = HeadPicUtil.listHeadPicFiles(this.context);
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Any listed file whose name is not in uniqueHeadPicNames is deleted, and a failed
            // delete is only logged.
            if (!this.uniqueHeadPicNames.contains(file.getName())) {
                if (!file.delete()) {
                    LogX.e(TAG, "delete unused child header image error", true);
                } else {
                    LogX.i(TAG, "delete file success", true);
                }
            }
        }
    }

    public final void downloadMissingHeadPics() {
        Iterator<String> it = this.failedHeadPicUrls.iterator();
        while (it.hasNext()) {
            // Entries are stored as "childUserId|headPictureUrl"
            String[] split = it.next().split("[|]");
            if (split.length == 2) {
                downloadHeadPic(split[0], split[1]);
            }
        }
    }

    /**
     * Each call starts its own asynchronous DownloadPhotoCase; synchronized only serializes the
     * submissions, not the downloads.
     */
    public final synchronized void downloadHeadPic(final String childUserId, final String headPicUrl) {
        LogX.i(TAG, "download headPic:", true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DownloadPhotoCase(), new DownloadPhotoCase.RequestValues(headPicUrl, 0), new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(CalreToPresenterImpl.TAG, "download headPic success", true);
                // Reads the picture back by URL and prefix, just as loadHeadPicture does. Unlike
                // that method, this bitmap is sent without the round-corner step.
                Bitmap loadHeadPicBitmapByName = HeadPicUtil.loadHeadPicBitmapByName(CalreToPresenterImpl.this.context, headPicUrl, CalreToPresenterImpl.TAG_HEAD_PIC_PREFIX);
                if (loadHeadPicBitmapByName != null) {
                    Message obtain = Message.obtain();
                    // The UI handler receives what=3579 with the bitmap in obj and the child's id
                    // under "userId", which lets it find the matching row.
                    obtain.what = 3579;
                    obtain.obj = loadHeadPicBitmapByName;
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("userId", childUserId);
                    obtain.setData(bundle2);
                    CalreToPresenterImpl.this.view.getUiHandler().sendMessage(obtain);
                    return;
                }
                LogX.w(CalreToPresenterImpl.TAG, "resEntity is null", true);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(CalreToPresenterImpl.TAG, "download headPic failed", true);
            }
        });
    }

    /**
     * Returns null for a birthday that cannot be parsed. When ageInYears gives null, it returns
     * the birth date formatted with flag 4 (DateUtils.FORMAT_SHOW_YEAR). Otherwise the age picks
     * the plural form and fills the string; for "7", the quantity and the value are both 7.
     */
    public final String formatAge(String birthDate) {
        Date parseBirthday = HeadPicUtil.parseBirthday(birthDate);
        if (parseBirthday == null) {
            return null;
        }
        String ageInYears = HeadPicUtil.ageInYears(parseBirthday, this.currentTime);
        if (ageInYears == null) {
            return DateUtils.formatDateTime(this.context, parseBirthday.getTime(), 4);
        }
        return this.context.getResources().getQuantityString(R.plurals.hnid_europe_calreto_age, NumberUtil.parseIntOrNegative(ageInYears), Integer.valueOf(Integer.parseInt(ageInYears)));
    }

    /**
     * Returns null, not an empty list, when no children were received. Each item falls back to the
     * login name when the nickname is empty.
     */
    public final ArrayList<ListItemModel> buildChildItems() {
        LogX.i(TAG, "handleChildrenInfoForUI", true);
        ArrayList<ListItemModel> arrayList = null;
        if (this.childrenInfos != null) {
            // The +1 is only spare capacity; one item is added per child.
            arrayList = new ArrayList<>(this.childrenInfos.size() + 1);
            Iterator<ChildrenInfo> it = this.childrenInfos.iterator();
            while (it.hasNext()) {
                ChildrenInfo next = it.next();
                String nickName = next.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = next.getloginUserName();
                }
                arrayList.add(ListItemModel.create(formatAge(next.getBirthDate()), loadHeadPicture(next), nickName, next.getChildrenUserID()));
            }
        }
        return arrayList;
    }

    /**
     * A cache hit is returned rounded. A miss returns null and queues the child for
     * downloadMissingHeadPics.
     */
    public final Bitmap loadHeadPicture(ChildrenInfo childrenInfo) {
        String headPictureURL = childrenInfo.getHeadPictureURL();
        String childrenUserID = childrenInfo.getChildrenUserID();
        LogX.i(TAG, "child headPicture url:", true);
        Bitmap headPic = HeadPicUtil.loadHeadPicBitmapByName(this.context, headPictureURL, TAG_HEAD_PIC_PREFIX);
        if (headPic != null) {
            return AccountAvatarUtil.toRoundCornerByWidth(headPic, 40, 2.0f, this.context);
        }
        // Not cached locally yet; remember it so it gets downloaded later
        this.failedHeadPicUrls.add(childrenUserID + "|" + headPictureURL);
        return null;
    }
}
