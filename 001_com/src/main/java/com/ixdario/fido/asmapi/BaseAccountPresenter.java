/*
 * Base for account presenters: it passes the account to the superclass, gives it a use-case
 * handler on the shared thread-pool scheduler, and keeps the activity, its context, the account
 * name and a tablet flag.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid20.AccountPresenter;

/**
 * Base presenter holding the view, its activity context and the account name.
 */
public abstract class BaseAccountPresenter extends AccountPresenter {
    public ActivityProvider view;
    public Context context;
    public String accountName;
    public boolean isTablet;

    public BaseAccountPresenter(HnAccount hnAccount, ActivityProvider activityProvider, String name) {
        super(hnAccount);
        // mUseCaseHandler is not declared here; it is assigned only after super() returns.
        this.mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // context is the activity itself, so the presenter holds a reference to that activity.
        this.context = activityProvider.getActivity();
        this.accountName = name;
        this.view = activityProvider;
        this.isTablet = DeviceUtils3.isTablet(activityProvider.getActivity());
    }
}
