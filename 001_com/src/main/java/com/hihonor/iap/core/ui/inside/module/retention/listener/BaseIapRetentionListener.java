/*
 * Shared base for the retention-dialog listeners. It keeps the context and A/B test info that
 * subclasses use to finish the activity and to tag analytics. It implements the PayServiceClient
 * callbacks with ListHelper defaults. When the context is a FragmentActivity, the listener
 * observes its lifecycle, and onDestroy clears both fields so the listener stops holding the
 * activity.
 */
package com.hihonor.iap.core.ui.inside.module.retention.listener;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixdario.fido.asmapi.ListHelper;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.hihonor.iap.sdk.bean.ABTestInfo;

import java.util.List;

public abstract class BaseIapRetentionListener implements
        PayServiceClient, DefaultLifecycleObserver {
    /**
     * 上下文
     */
    public Context context;

    /**
     * abTestInfo
     */
    public ABTestInfo abTestInfo;

    /**
     * 构造方法
     *
     * @param context 上下文参数
     */
    public BaseIapRetentionListener(Context context) {
        this.context = context;
        // Any other context is never observed, so onDestroy never runs for it and the fields are
        // never cleared.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * 透传参数
     *
     * @return payTool
     */
    @Override
    public List getPayTools() {
        // Default pay tools come from ListHelper.toList on this listener; PaymentRetainListener
        // replaces this with the THIP list.
        return ListHelper.toList(this);
    }

    /**
     * 透传参数
     *
     * @param abTestInfo abTestInfo
     */
    @Override
    public final void setAbTestInfo(ABTestInfo abTestInfo) {
        this.abTestInfo = abTestInfo;
    }

    /**
     * 透传参数
     *
     * @param prodCode prodCode
     */
    @Override
    public void setCurrency(String prodCode) {
        ListHelper.setLabel(this, prodCode);
    }

    public final String getAbTestPolicyCode() {
        // Gives an empty string when no A/B info is set, for example before setAbTestInfo or after
        // onDestroy.
        return abTestInfo == null ? "" : abTestInfo.getAbTestPolicyCode();
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // After this, subclass checks such as context instanceof Activity fail, so a late button
        // callback no longer finishes anything.
        context = null;
        abTestInfo = null;
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    /**
     * 声明周期
     *
     * @param owner owner
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
