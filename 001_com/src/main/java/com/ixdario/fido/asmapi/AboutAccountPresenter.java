/*
 * Presenter for an about-account screen: it builds the menu entries and runs account use cases
 * through a UseCaseHandler, reporting progress and results to a LoginResultListener.
 * loadAgreementsWithProgress wraps one agreement query in a progress dialog.
 * queryChildAccountStatus chains the agreement query into a user-info query and turns the child
 * list it returns into a boolean for the view. The handler, view and account are public fields
 * read by the anonymous callbacks through static accessors when each result arrives. A null
 * account makes both the constructor and init close the view with code -1.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetUserAgrsCase;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于HonorAccount的Presenter，处理 关于HonorAccount 的各种逻辑。
 */
public class AboutAccountPresenter extends AbstractHnAccountPresenter {

    /**
     * Set from the constructor argument only when the account is non-null; reloadAgreements passes
     * it on as the child-check flag.
     */
    public boolean needParentAgree = false;
    public LoginResultListener view;

    public UseCaseHandler useCaseHandler;

    /**
     * When hnAccount is null the view is told to exit and the constructor returns early, so
     * needParentAgree keeps its default false; the handler and view are stored before that check.
     */
    public AboutAccountPresenter(UseCaseHandler useCaseHandler, LoginResultListener view, HnAccount hnAccount, boolean needParentAgree) {
        super(hnAccount);
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        if (hnAccount == null) {
            // hnAccount 为 null 时直接退出界面
            view.exit(-1, null);
            return;
        }
        this.needParentAgree = needParentAgree;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only validates: a missing intent or account closes the view with -1, and otherwise nothing
     * is set up here.
     */
    @Override
    public void init(Intent data) {
        if (data == null || hnAccount == null) {
            view.exit(-1, null);
            return;
        }
    }

    /**
     * Re-runs the agreement query with the flag captured at construction.
     */
    public void reloadAgreements() {
        loadAgreementsWithProgress(needParentAgree);
    }

    /**
     * Shows a progress dialog, then queries agreements for the account's user and site IDs; either
     * outcome dismisses the dialog before the bundle reaches the view, and success also passes
     * checkChild through unchanged.
     */
    public final void loadAgreementsWithProgress(final boolean checkChild) {
        view.showProgressDialog();
        GetUserAgrsCase getCurrentUserAgrs = new GetUserAgrsCase(hnAccount.getUserIdByAccount(),
                hnAccount.getSiteIdByAccount());
        useCaseHandler.execute(getCurrentUserAgrs, null,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onProcess(Bundle bundle) {
                        // Intermediate progress is forwarded to CallbackDefaults rather than
                        // handled here.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        view.onLoginSuccess4NonActivated(bundle, checkChild);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Uses the parameter, not the needParentAgree field. A null context yields an empty list;
     * otherwise three entries are always added in this order, and a fourth only when the flag is
     * true, so false gives 3 items and true gives 4.
     */
    public List buildMenuItems(Context context, boolean needParentAgree) {
        List menuList = new ArrayList<>();
        if (context == null) {
            return menuList;
        }
        menuList.add(new AboutItem(context.getString(R.string.CloudSetting_opensource_licenses), 0, 18));
        menuList.add(new AboutItem(context.getString(R.string.hnid_user_agreement_zj), 0, 0));
        menuList.add(new AboutItem(context.getString(R.string.hnid_notice_stagement_zj), 0, 16));
        if (needParentAgree) {
            menuList.add(new AboutItem(context.getString(R.string.CS_hnid_parent_agree), 0, 7));
        }
        return menuList;
    }

    // 查询当前账号的协议，再查询是否关联儿童账号
    public void queryChildAccountStatus(final boolean checkChild) {
        // No progress dialog is shown here. Every path that reaches the view ends in
        // onLoginSuccess; the bundle from the agreement query is what the view receives, and the
        // second query only decides the boolean.
        GetUserAgrsCase getCurrentUserAgrs = new GetUserAgrsCase(hnAccount.getUserIdByAccount(),
                hnAccount.getSiteIdByAccount());
        useCaseHandler.execute(getCurrentUserAgrs, null,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The user-info query starts only after the agreement query succeeds, for
                        // the same user ID read through getAccount; the flag string is passed as
                        // given.
                        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(
                                getAccount(AboutAccountPresenter.this).getUserIdByAccount(),
                                "11110010001");
                        // If the handler field has been cleared by then, the chain stops and the
                        // view gets no callback.
                        if (getUseCaseHandler(AboutAccountPresenter.this) == null) {
                            return;
                        }
                        getUseCaseHandler(AboutAccountPresenter.this).execute(new GetUserInfo(), requestValues,
                                new UseCase.UseCaseCallback() {
                                    @Override
                                    public void onProcess(Bundle bundle) {
                                        CallbackDefaults.dispatchResult(this, bundle);
                                    }

                                    @Override
                                    public void onSuccess(Bundle getCurrentUserAgrsBundle) {
                                        // The view may have been cleared while the request ran;
                                        // the result is then dropped.
                                        if (getView(AboutAccountPresenter.this) == null) {
                                            return;
                                        }
                                        LogX.i("AboutAccountPresenter", "getCurrentUserAgrs onSuccess", true);
                                        // A null user-info result counts as no children.
                                        if (getCurrentUserAgrsBundle == null) {
                                            getView(AboutAccountPresenter.this).onLoginSuccess(bundle, false);
                                        } else {
                                            ArrayList agrsInfo =
                                                    getCurrentUserAgrsBundle.getParcelableArrayList("childrenInfo");
                                            // A missing childrenInfo list counts as zero, so two
                                            // entries give true and an empty or absent list gives
                                            // false.
                                            int allNeedAgrCount = agrsInfo == null ? 0 : agrsInfo.size();
                                            LogX.i("AboutAccountPresenter",
                                                    "getCurrentUserAgrs onSuccess size:" + allNeedAgrCount, true);
                                            getView(AboutAccountPresenter.this).onLoginSuccess(bundle, allNeedAgrCount == 0 ? false : true);
                                        }
                                    }

                                    @Override
                                    public void onError(Bundle errorBundle) {
                                        if (getView(AboutAccountPresenter.this) == null) {
                                            return;
                                        }
                                        LogX.i("AboutAccountPresenter", "getCurrentUserAgrs onError ", true);
                                        // A failed user-info query still reports success to the
                                        // view, with the agreement bundle and the child flag
                                        // false.
                                        getView(AboutAccountPresenter.this).onLoginSuccess(bundle, false);
                                    }
                                });
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // If the agreement query fails, the view receives a null bundle and the
                        // caller's checkChild flag unchanged.
                        getView(AboutAccountPresenter.this).
                                onLoginSuccess(null, checkChild);
                    }
                });
    }

    /**
     * These static accessors read the fields at call time, so a callback sees whatever value the
     * field holds when its result arrives.
     */
    public static LoginResultListener getView(AboutAccountPresenter curr) {
        return curr.view;
    }

    public static HnAccount getAccount(AboutAccountPresenter curr) {
        return curr.hnAccount;
    }

    public static UseCaseHandler getUseCaseHandler(AboutAccountPresenter curr) {
        return curr.useCaseHandler;
    }
}
