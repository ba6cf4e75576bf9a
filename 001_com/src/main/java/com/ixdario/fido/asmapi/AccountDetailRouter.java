/*
 * Picks one concrete account-detail page from the intent's "page" extra and sends every page
 * callback to it, so the hosting screen deals with a single object whatever page was asked for.
 * init must run before any other call does real work, because until then the delegate is null. The
 * delegate also stays null when the first init gets a page value other than 0 to 3. The view and
 * use-case handler given to the constructor are passed on to whichever page init builds.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.accountdetail.AccountRealInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every page call to the delegate chosen in init. With no delegate, calls return 0, -1 or
 * an empty string, or do nothing.
 */
public class AccountDetailRouter extends AccountDetailPage {
    public final CashierView presenter;
    /**
     * Null until init picks a page; the field is public and not final, so code outside this class
     * can also replace it.
     */
    public AccountDetailPage delegate;
    /**
     * One list is reused by getDetailItems, so a caller holding an earlier result sees its
     * contents change on the next call.
     */
    public final List<AccountRealInfoItem> items = new ArrayList<>();

    public AccountDetailRouter(HnAccount account, CashierView view,UseCaseHandler mUseCaseHandler) {
        super(account);
        this.presenter = view;
        this.mUseCaseHandler = mUseCaseHandler;
    }

    @Override
    public int getSubtitleResId() {
        return delegate != null ? delegate.getSubtitleResId() : 0;
    }

    @Override
    public int getTitleResId() {
        return delegate != null ? delegate.getTitleResId() : 0;
    }

    @Override
    public String getTitleText() {
        return delegate != null ? delegate.getTitleText() : "";
    }

    @Override
    public String getSubtitleText() {
        return delegate != null ? delegate.getSubtitleText() : "";
    }

    @Override
    public void onPrimaryInput(String input) {
        if(delegate != null){
            delegate.onPrimaryInput(input);
        }
    }

    @Override
    public void onSecondaryAction(Activity activity) {
        if(delegate != null){
            delegate.onSecondaryAction(activity);
        }

    }

    @Override
    public void onPrimaryAction(Activity activity) {
        if(delegate != null){
            delegate.onPrimaryAction(activity);
        }
    }

    @Override
    public void onSecondaryInput(String input) {
        if (delegate != null) {
            delegate.onSecondaryInput(input);
        }
    }

    @Override
    public List<AccountRealInfoItem> getDetailItems() {
        // Clearing first keeps items from an earlier call from piling up; with no delegate the
        // result is this list, now empty.
        items.clear();
        if (delegate != null) {
            items.addAll(delegate.getDetailItems());
        }
        return items;
    }

    @Override
    public String getRealName() {
        return delegate != null ? delegate.getRealName() : "";
    }

    @Override
    public void setRealName(String realName) {
        if (delegate != null) {
            delegate.setRealName(realName);
        }
    }

    @Override
    public String getIdCardExpiryDate() {
        return delegate != null ? delegate.getIdCardExpiryDate() : "";
    }

    @Override
    public void setIdCardExpiryDate(String idCardExpiryDate) {
        if (delegate != null) {
            delegate.setIdCardExpiryDate(idCardExpiryDate);
        }
    }

    @Override
    public int getRealNameRowIndex() {
        return delegate != null ? delegate.getRealNameRowIndex() : -1;
    }

    @Override
    public int getExpiryRowIndex() {
        return delegate != null ? delegate.getExpiryRowIndex() : -1;
    }

    @Override
    public void init(Intent intent) {
        // A missing extra reads as 0, so an intent without "page" opens RealNameDetailPresenter.
        int page = intent.getIntExtra("page", 0);
        switch (page) {
            case 0:
                this.delegate = new RealNameDetailPresenter(hnAccount, presenter,mUseCaseHandler);
                break;
            case 1:
                this.delegate = new SecurityPage(hnAccount, presenter,mUseCaseHandler);
                break;
            case 2:
                this.delegate = new AccountDetailRealName(hnAccount, presenter,mUseCaseHandler);
                break;
            case 3:
                this.delegate = new AccountUnbindPage(hnAccount, presenter,mUseCaseHandler);
                break;
            // An unknown page number leaves any earlier delegate in place, and that delegate is
            // then given this intent; on a first init it stays null and every call falls to the
            // defaults.
            default:
                break;
        }

        // The new page shares the router's account, view and handler, then gets the same intent so
        // it can read its own extras.
        if (delegate != null) {
            delegate.init(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }
}
