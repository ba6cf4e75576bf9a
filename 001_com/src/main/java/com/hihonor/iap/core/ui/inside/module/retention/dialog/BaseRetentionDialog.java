/*
 * Builds the shared flow for retention dialogs. show() asks isCustomSupported() whether the
 * subclass's own layout can be used, then calls either showCustomDialog() or the stock
 * DefaultRetentionDialog, and reports the display through the PayServiceClient callback. cache()
 * runs the prepare() and setup() hooks ahead of time. showDialog() and dismissDialog() guard the
 * AlertDialog against a missing or finishing Activity. When the context is a FragmentActivity, the
 * instance observes that activity's lifecycle, and on destroy it drops its references so later
 * report calls become no-ops.
 */
package com.hihonor.iap.core.ui.inside.module.retention.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixdario.fido.asmapi.CacheDisplay;
import com.ixdario.fido.asmapi.PayServiceClient;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.bean.retention.DialogInfo;
import com.hihonor.iap.core.ui.inside.module.retention.listener.DefaultRetentionListener;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 挽留弹框基类
 */
public abstract class BaseRetentionDialog implements CacheDisplay, DefaultLifecycleObserver
{
    private static final String TAG = "BaseRetentionDialog";
    /**
     * Subclasses build this before calling showDialog() or dismissDialog(); neither method creates
     * it.
     */
    public AlertDialog dialog;
    /**
     * Passed unchanged as the argument of every report call made on show, cancel and confirm.
     */
    public String source;
    public Context context;
    public DialogInfo dialogInfo;

    /**
     * May be null, and is set to null in onDestroy, so each report method checks it before use.
     */
    public PayServiceClient callback;

    public BaseRetentionDialog(Context context, PayServiceClient callback, DialogInfo dialogInfo, String source)
    {
        this.context = context;
        this.callback = callback;
        this.dialogInfo = dialogInfo;
        this.source = source;
        // Only a FragmentActivity exposes a Lifecycle here; with any other context onDestroy never
        // fires, and the references are kept until the object itself is dropped.
        if (context instanceof FragmentActivity)
        {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * Empty hook that both cache() and onDestroy() call, so an override must tolerate running
     * twice, before the dialog is shown and again at teardown.
     */
    public void prepare()
    {

    }

    public abstract void showCustomDialog();

    /**
     * Empty hook that cache() runs right after prepare().
     */
    public void setup()
    {

    }

    /**
     * 判断是否支持自定义弹框
     *
     * @return true表示支持，false表示不支持
     */
    public boolean isCustomSupported()
    {
        // Returning false makes show() fall back to the stock dialog; subclasses override this to
        // validate their data.
        return false;
    }

    /**
     * Forwards the cancel event through the callback's setProductId; does nothing once the
     * callback is null.
     */
    public final void reportCancel(String cancel)
    {
        if (null != callback)
        {
            callback.setProductId(cancel);
        }
    }

    public final void reportConfirm(String confirm)
    {
        if (null != callback)
        {
            callback.setPayType(confirm);
        }
    }

    /**
     * Not final, unlike the cancel and confirm reports, so a subclass may change how a display is
     * reported.
     */
    public void reportShown(String cancel)
    {
        if (null != callback)
        {
            callback.setPayToken(cancel);
        }
    }

    /**
     * 缓存操作，可以被用于提前做一些流程处理
     */
    @Override
    public final void cache()
    {
        // Any Throwable from the hooks is logged and swallowed, so a failed pre-load never stops
        // the later show() call.
        try
        {
            prepare();
            setup();
        }
        catch (Throwable e)
        {
            IapLogUtils.printlnError(TAG, "Dialog Cache Exception.");
            // The full stack trace is printed only in debug builds; release builds log the single
            // fixed line.
            if (ServiceLocator.getDefault().get(IAPContext.class).isDebug())
            {
                IapLogUtils.printlnError(TAG, e.toString());
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements)
                {
                    IapLogUtils.printlnError(TAG, stackTraceElement.toString());
                }
            }
        }
    }

    public final void showDefaultDialog()
    {
        IapLogUtils.printlnDebug(TAG, "displayDefaultDialog");
        // The fallback gets a fresh DefaultRetentionListener instead of this object's callback, so
        // clicks on the stock dialog are reported to that listener, not to the callback.
        new DefaultRetentionDialog(context, new DefaultRetentionListener(context), dialogInfo, source)
                .showCustomDialog();
    }

    public final void showDialog()
    {
        try
        {
            // Showing on a finishing or non-Activity context is skipped with a warning rather than
            // attempted.
            if ((context instanceof Activity) && !((Activity) context).isFinishing())
            {
                dialog.show();
            }
            else
            {
                IapLogUtils.printlnWarn(TAG, "Context is not valid for showing dialog");
            }
        }
        catch (Exception e)
        {
            // Any exception from show(), including one caused by an unset dialog field, finishes
            // the host activity after it is logged.
            if (context instanceof Activity)
            {
                ((Activity) context).finish();
            }
            IapLogUtils.printlnError(TAG, "Dialog show exception:" + e);
        }
    }

    public final void dismissDialog()
    {
        try
        {
            // Uses the same guards as showDialog(): it only dismisses on a live Activity, and it
            // finishes the activity if dismissal throws.
            if ((context instanceof Activity) && !((Activity) context).isFinishing())
            {
                dialog.dismiss();
            }
            else
            {
                IapLogUtils.printlnWarn(TAG, "Context is not valid for dismissing dialog");
            }
        }
        catch (Exception e)
        {
            if (context instanceof Activity)
            {
                ((Activity) context).finish();
            }
            IapLogUtils.printlnError(TAG, "Dialog dismiss exception:" + e);
        }
    }

    /**
     * 运营弹框执行方法
     */
    @Override
    public final void show()
    {
        try
        {
            // isCustomSupported() runs first and may have side effects in subclasses, such as
            // inflating views, before either branch is taken.
            boolean _MustMatchOEM = !isCustomSupported();
            IapLogUtils.printlnInfo(TAG, "showDefault = " + _MustMatchOEM);
            // 如果 _MustMatchOEM = true 则显示默认的运营返券样式
            if (_MustMatchOEM)
            {
                showDefaultDialog();
            }
            else
            {
                showCustomDialog();
            }
            // 上报行为
            reportShown(source);
        }
        catch (Throwable e)
        {
            // If the throw happens before reportShown, no display is reported for this attempt.
            IapLogUtils.printlnError(TAG, "Dialog Show Exception.");
            if (ServiceLocator.getDefault().get(IAPContext.class).isDebug())
            {
                IapLogUtils.printlnError(TAG, e.toString());
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements)
                {
                    IapLogUtils.printlnError(TAG, stackTraceElement.toString());
                }
            }
            else
            {
                // The fallback to the stock dialog happens only outside debug builds; in debug the
                // error is logged and no dialog appears.
                showDefaultDialog();
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner)
    {
        DefaultLifecycleObserver.super.onDestroy(owner);
        IapLogUtils.printlnDebug(TAG, "BaseRetentionDialog clean");
        // prepare() runs before the fields are cleared so an override can still use context,
        // dialogInfo and callback.
        prepare();
        context = null;
        dialogInfo = null;
        // With callback null, the report methods turn into no-ops for any late dialog events.
        callback = null;
    }

    /**
     * Empty, so a configuration change does not rebuild or resize the dialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {

    }
}
