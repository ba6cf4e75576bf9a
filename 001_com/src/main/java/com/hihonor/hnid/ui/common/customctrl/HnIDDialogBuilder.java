/*
 * Builds and shows AlertDialog-based dialogs with a title, a message, an optional custom view and
 * up to three buttons. The dialog is created lazily on the first show() and reused until dismiss()
 * drops it, so the next show() builds a fresh one. Subclasses preset a theme, button colors or a
 * progress layout, and a utility shows a ready-made phone-bound dialog. When the hosting Context
 * implements LifecycleInterface, each builder registers an ActivityLifecycle callback under a
 * random tag. The host forwards configuration changes to that callback, which rebuild the dialog
 * when night mode or expand state flips, and enter-animation completion, which releases a deferred
 * show. HnIDDialogManager is a tag-keyed registry that a host can use for that forwarding.
 */
package com.hihonor.hnid.ui.common.customctrl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.ThemeCompatUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ManagedInterface;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Groups the builder variants, the two callback interfaces and the registry that fans host
 * activity events out to registered builders.
 */
public class HnIDDialogBuilder {
    /**
     * Uses the cs_progress_dialog layout as the dialog content and writes the loading text into
     * that layout's title view.
     */
    public static class ProgressBuilder extends Builder {
        private CharSequence mLoadContent;
        private final HwTextView mTitleTextView;

        public ProgressBuilder(Context context) {
            super(context);
            // Inflated once with no parent and kept in mView, so the same view instance is reused
            // by every create(); create() detaches it from any earlier dialog first.
            View inflate = View.inflate(context, R.layout.cs_progress_dialog, null);
            this.mTitleTextView = (HwTextView) inflate.findViewById(R.id.hwdialogpattern_title);
            setView(inflate);
        }

        /**
         * Runs from both create() and show(), so text set through setLoadContent after the dialog
         * exists still reaches the title view on the next show(). An empty or null load content
         * leaves the layout's own text in place.
         */
        @Override
        public void setData(CustomAlertDialog customAlertDialog) {
            super.setData(customAlertDialog);
            HwTextView hwTextView = this.mTitleTextView;
            if (hwTextView != null && !TextUtils.isEmpty(this.mLoadContent)) {
                hwTextView.setText(this.mLoadContent);
            }
        }

        public Builder setLoadContent(CharSequence charSequence) {
            this.mLoadContent = charSequence;
            return this;
        }

        /**
         * Resolves the string through the builder's context; with a null context the call changes
         * nothing and the previous content stays.
         */
        public Builder setLoadContent(@StringRes int i) {
            Context context = this.mContext;
            if (context != null) {
                setLoadContent(context.getText(i));
            }
            return this;
        }
    }

    /**
     * Passes a resolved theme id to the two-argument constructor; create() uses the themed
     * CustomAlertDialog constructor whenever that id is not 0.
     */
    public static class PositiveBuilder extends Builder {
        public PositiveBuilder(Context context) {
            super(context, UIUtil.getDialogThemeId(context, ThemeCompatUtil.getPositiveAlertDialogThemeId(context)));
        }
    }

    /**
     * The stored colors are not applied here: setAllStyle applies them in the dialog's onStart,
     * once the buttons exist.
     */
    public static class WarnBuilder extends Builder {
        public WarnBuilder(Context context) {
            super(context);
            setPositiveButtonTextColor(R.color.magic_badge_red);
            setNegativeButtonTextColor(R.color.magic_color_text_primary);
        }
    }

    /**
     * Adds no presets of its own; HnIDDialogUtil subclasses it anonymously to supply a custom view
     * through getView().
     */
    public static class DefaultBuilder extends Builder {
        public DefaultBuilder(Context context) {
            super(context);
        }
    }

    public static class HnIDDialogUtil {
        private static final String TAG = "HnIDDialogUtil";

        /**
         * Returns after logging when context is null. Otherwise it shows a non-touch-cancelable
         * dialog whose two buttons close it before calling the caller's listener.
         */
        public static void showHasBoundDialog(Context context, final String phone, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
            if (context == null) {
                LogX.i(TAG, "enter showHasBoundDialog context is null", true);
                return;
            }
            LogX.i(TAG, "enter showHasBoundDialog", true);
            // Overriding getView() instead of calling setView() makes every create() inflate a new
            // layout. After a dismiss-and-reshow on a configuration change, the text is therefore
            // read again from the current resources.
            DefaultBuilder defaultBuilder = new DefaultBuilder(context) {
                @Override
                public View getView() {
                    View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.hnid_layout_phone_bound, (ViewGroup) null);
                    ((HwTextView) inflate.findViewById(R.id.phone_bind_subtitle)).setText(String.format(Locale.ROOT, this.mContext.getResources().getString(R.string.CloudSetting_has_bound_subtitle), StringUtil.getExtraPhoneStarStr(BaseUtil.getChinaPhoneOverseaNoChange(phone))));
                    ((HwTextView) inflate.findViewById(R.id.phone_bind_body_1)).setText(this.mContext.getResources().getString(R.string.CloudSetting_has_bound_content_item1));
                    ((HwTextView) inflate.findViewById(R.id.phone_bind_body_2)).setText(this.mContext.getResources().getString(R.string.CloudSetting_has_bound_content_item2));
                    return inflate;
                }
            };
            // With setHandleConfigurationChanged and setWaitAnimationComplete set, show()
            // registers a lifecycle callback when the context implements LifecycleInterface. With
            // setAddManagedDialog set, the dialog is also handed to a ManagedInterface host.
            defaultBuilder.setTitle(R.string.CloudSetting_has_bound_important_hint).setWaitAnimationComplete(true).setHandleConfigurationChanged(true).setCanceledOnTouchOutside(false).setAddManagedDialog(true);
            // The listener lambdas capture defaultBuilder, so the button dismisses through the
            // builder, which unregisters the lifecycle callback and drops the dialog.
            defaultBuilder.setNegativeButton(R.string.hnid_not_allow, (dialogInterface, i) -> onNotAllowClick(defaultBuilder, negativeListener, dialogInterface, i));
            defaultBuilder.setPositiveButton(R.string.CS_bind_account, (dialogInterface, i) -> onBindClick(defaultBuilder, positiveListener, dialogInterface, i));
            defaultBuilder.show();
        }

        /**
         * Dismisses before delegating, so the caller's listener runs with the lifecycle callback
         * already removed. A null listener means the button only closes the dialog.
         */
        private static void onNotAllowClick(Builder builder, DialogInterface.OnClickListener onClickListener, DialogInterface dialogInterface, int i) {
            builder.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(dialogInterface, i);
            }
        }

        /**
         * Same order as onNotAllowClick: dismiss first, then the optional caller listener.
         */
        private static void onBindClick(Builder builder, DialogInterface.OnClickListener onClickListener, DialogInterface dialogInterface, int i) {
            builder.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(dialogInterface, i);
            }
        }
    }

    public static class Builder {
        /**
         * Default interval passed to ClickUtils.isDoubleClick when anti-quick-click is on and no
         * positive custom time was set.
         */
        private static long DEF_ANTI_QUICK_CLICK_TIME = 1000;
        private static final String TAG = "HnIDAlertDialog-Builder";
        private boolean isAddManagedDialog = false;
        /**
         * True only while a show is deferred until the enter animation ends. The fallback runnable
         * and onEnterAnimationComplete both clear it before showing, so whichever runs first shows
         * the dialog and the other does nothing.
         */
        private boolean isEnterAnimationCompleteShow;
        /**
         * Null before the first show() and after dismiss(); isShowing, onKeyDown and the style
         * helpers all treat null as no dialog.
         */
        private CustomAlertDialog mCustomAlertDialog;
        private View mCustomTitleView;
        protected final Context mContext;
        private CharSequence mMessage;
        private DialogInterface.OnClickListener mNegativeButtonListener;
        private CharSequence mNegativeButtonText;
        @ColorRes
        private int mNegativeButtonTextColor;
        private DialogInterface.OnClickListener mNeutralButtonListener;
        private CharSequence mNeutralButtonText;
        @ColorRes
        private int mNeutralButtonTextColor;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private DialogInterface.OnKeyListener mOnKeyListener;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private CharSequence mPositiveButtonText;
        @ColorRes
        private int mPositiveButtonTextColor;
        private int mThemeResId;
        private CharSequence mTitle;
        private View mView;
        private boolean needColumnDelay = false;
        private boolean mIsCanceledOnTouchOutside = true;
        private boolean mIsCancelable = true;
        /**
         * -1 means the title's gravity is never touched; setTitleGravity(AlertDialog, int) checks
         * for it.
         */
        private int mTitleGravity = -1;
        private boolean mAntiQuickClick = false;
        private long mAntiQuickClickTime = DEF_ANTI_QUICK_CLICK_TIME;
        private Handler handlePostDelayedShow = null;
        private boolean mIsWaitAnimationComplete = false;
        /**
         * Empty until addLifecycleInterface first registers; removeLifecycleInterface treats empty
         * as nothing registered.
         */
        private String mLifecyclesTag = "";
        private boolean mIsHandleConfigurationChanged = false;
        // Fallback: shows the dialog if the enter animation callback does not arrive in time
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Checking the flag makes a late run a no-op when onEnterAnimationComplete has
                // already shown the dialog.
                if (Builder.this.isEnterAnimationCompleteShow) {
                    Builder.this.isEnterAnimationCompleteShow = false;
                    LogX.i(Builder.TAG, "postDelayed-showDiaglogWithoutNaviBar", true);
                    BaseUtil.showDiaglogWithoutNaviBar(Builder.this.mCustomAlertDialog, Builder.this.needColumnDelay);
                }
            }
        };

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder(Context context, int i) {
            this.mContext = context;
            this.mThemeResId = i;
        }

        /**
         * Always builds a new CustomAlertDialog and stores it in mCustomAlertDialog.
         * AlertDialog.getButton returns null until the dialog's content is built, so button colors
         * and title gravity are applied in onStart, which also runs again on every later show of
         * the same dialog.
         */
        public AlertDialog create() {
            if (this.mThemeResId != 0) {
                this.mCustomAlertDialog = new CustomAlertDialog(this.mContext, this.mThemeResId) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        HnIDDialogBuilder.Builder.this.setAllStyle();
                    }
                };
            } else {
                this.mCustomAlertDialog = new CustomAlertDialog(this.mContext) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        HnIDDialogBuilder.Builder.this.setAllStyle();
                    }
                };
            }
            // A non-null view from a getView() override replaces whatever setView() stored; the
            // default null keeps mView.
            View view = getView();
            if (view != null) {
                this.mView = view;
            }
            View contentView = this.mView;
            if (contentView != null) {
                // A View can have only one parent. When mView is reused after a dismiss it may
                // still sit in the old dialog's hierarchy, and adding it to the new dialog would
                // throw IllegalStateException.
                ViewGroup viewGroup = (ViewGroup) contentView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.mView);
                }
                this.mCustomAlertDialog.setView(this.mView);
            }
            View customTitleView = this.mCustomTitleView;
            if (customTitleView != null) {
                this.mCustomAlertDialog.setCustomTitle(customTitleView);
            }
            if (!TextUtils.isEmpty(this.mPositiveButtonText)) {
                // -1, -2 and -3 are the platform BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL ids. A button is added only when its text is non-empty. The text
                // is fixed here, but the lambda reads the listener field at click time, so a later
                // setPositiveButton call changes the handler without recreating the dialog.
                this.mCustomAlertDialog.setButton(-1, this.mPositiveButtonText, (dialogInterface, i) -> onPositiveButtonClick(dialogInterface, i));
            }
            if (!TextUtils.isEmpty(this.mNegativeButtonText)) {
                this.mCustomAlertDialog.setButton(-2, this.mNegativeButtonText, (dialogInterface, i) -> onNegativeButtonClick(dialogInterface, i));
            }
            if (!TextUtils.isEmpty(this.mNeutralButtonText)) {
                this.mCustomAlertDialog.setButton(-3, this.mNeutralButtonText, (dialogInterface, i) -> onNeutralButtonClick(dialogInterface, i));
            }
            DialogInterface.OnKeyListener onKeyListener = this.mOnKeyListener;
            if (onKeyListener != null) {
                this.mCustomAlertDialog.setOnKeyListener(onKeyListener);
            }
            DialogInterface.OnCancelListener onCancelListener = this.mOnCancelListener;
            if (onCancelListener != null) {
                this.mCustomAlertDialog.setOnCancelListener(onCancelListener);
            }
            // Both flags are copied at creation time; changing them afterwards has no effect until
            // the next create().
            this.mCustomAlertDialog.setCanceledOnTouchOutside(this.mIsCanceledOnTouchOutside);
            this.mCustomAlertDialog.setCancelable(this.mIsCancelable);
            // show() calls setData again, so a title or message changed after creation still
            // reaches an existing dialog on the next show().
            setData(this.mCustomAlertDialog);
            return this.mCustomAlertDialog;
        }

        /**
         * Unregisters the lifecycle callback before anything else, including when the activity is
         * finishing. In that case the dialog and its reference are kept and nothing else happens.
         */
        public Builder dismiss() {
            removeLifecycleInterface();
            Context context = this.mContext;
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                LogX.i(TAG, "not dismiss activity isFinishing", true);
                return this;
            }
            CustomAlertDialog customAlertDialog = this.mCustomAlertDialog;
            if (customAlertDialog != null) {
                customAlertDialog.cleanupDialog(true);
                this.mCustomAlertDialog.dismiss();
                // Clearing the reference makes the next show() go through create() and re-register
                // lifecycle and managed-dialog handling.
                this.mCustomAlertDialog = null;
            }
            // The next deferred show lazily creates a new Handler on the main looper.
            this.handlePostDelayedShow = null;
            return this;
        }

        @SuppressLint({"PrivateApi"})
        private View getView(AlertDialog alertDialog, String className, String fieldName) {
            View view;
            if (alertDialog == null) {
                LogX.i(TAG, "getView: dialog is null", true);
                return null;
            }
            try {
                Class<?> cls = Class.forName(className);
                Object newInstance = cls.newInstance();
                Field field = cls.getField(fieldName);
                Object value = field.get(newInstance);
                // Turns a null field value into a NullPointerException, which the catch below maps
                // to a null view.
                Objects.requireNonNull(value);
                view = alertDialog.findViewById(Integer.parseInt(value.toString()));
            } catch (NullPointerException | NumberFormatException | IllegalAccessException | NoSuchFieldException | ClassNotFoundException | InstantiationException e) {
                LogX.i(TAG, "getView: is null", true);
                view = null;
            }
            return view;
        }

        /**
         * Subclass hook that create() consults on every build; returning null keeps the view set
         * through setView().
         */
        public View getView() {
            return null;
        }

        public View getCustomTitleView() {
            return this.mCustomTitleView;
        }

        public CharSequence getMessage() {
            return this.mMessage;
        }

        public CharSequence getTitle() {
            return this.mTitle;
        }

        /**
         * False when no dialog has been created yet or after dismiss() cleared it.
         */
        public boolean isShowing() {
            CustomAlertDialog customAlertDialog = this.mCustomAlertDialog;
            if (customAlertDialog != null) {
                return customAlertDialog.isShowing();
            }
            return false;
        }

        /**
         * Rebuilds the dialog rather than updating it in place. dismiss() removes the old
         * lifecycle tag, and show() runs create() and addLifecycleInterface again with a new tag
         * and fresh state snapshots. A dialog that is not showing is left alone.
         */
        public void onConfigurationChanged() {
            if (isShowing()) {
                dismiss();
                show();
            }
        }

        /**
         * Forwards key events to the live dialog; returns false, meaning not handled, when there
         * is none.
         */
        public boolean onKeyDown(int i, KeyEvent keyEvent) {
            CustomAlertDialog customAlertDialog = this.mCustomAlertDialog;
            if (customAlertDialog != null) {
                return customAlertDialog.onKeyDown(i, keyEvent);
            }
            return false;
        }

        public Builder setAddManagedDialog(boolean isAddManagedDialog) {
            this.isAddManagedDialog = isAddManagedDialog;
            return this;
        }

        public Builder setButtonAntiQuickClick(boolean antiQuickClick) {
            this.mAntiQuickClick = antiQuickClick;
            return this;
        }

        /**
         * Zero or negative values are ignored, so the previous interval, by default
         * DEF_ANTI_QUICK_CLICK_TIME, stays in effect.
         */
        public Builder setButtonAntiQuickClickTime(long time) {
            if (time > 0) {
                this.mAntiQuickClickTime = time;
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.mIsCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mIsCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCustomTitle(View view) {
            this.mCustomTitleView = view;
            return this;
        }

        /**
         * Empty title or message is skipped, so setting an empty string does not blank text
         * already on an existing dialog.
         */
        public void setData(CustomAlertDialog customAlertDialog) {
            if (customAlertDialog != null) {
                if (!TextUtils.isEmpty(this.mTitle)) {
                    customAlertDialog.setTitle(this.mTitle);
                }
                if (!TextUtils.isEmpty(this.mMessage)) {
                    customAlertDialog.setMessage(this.mMessage);
                }
            }
        }

        public Builder setHandleConfigurationChanged(boolean handleConfigurationChanged) {
            this.mIsHandleConfigurationChanged = handleConfigurationChanged;
            return this;
        }

        /**
         * Like every resource-id setter here, resolves through mContext.getText and does nothing
         * when the context is null.
         */
        public Builder setMessage(@StringRes int i) {
            Context context = this.mContext;
            if (context != null) {
                setMessage(context.getText(i));
            }
            return this;
        }

        public Builder setNeedColumnDelay(boolean needColumnDelay) {
            this.needColumnDelay = needColumnDelay;
            return this;
        }

        public Builder setNegativeButton(@StringRes int i, DialogInterface.OnClickListener onClickListener) {
            Context context = this.mContext;
            if (context != null) {
                setNegativeButton(context.getText(i), onClickListener);
            }
            return this;
        }

        /**
         * Stores a color resource id; 0, the default, leaves the platform button color, because
         * setTextColor skips colorRes 0.
         */
        public Builder setNegativeButtonTextColor(@ColorRes int i) {
            this.mNegativeButtonTextColor = i;
            return this;
        }

        public Builder setNeutralButton(@StringRes int i, DialogInterface.OnClickListener onClickListener) {
            Context context = this.mContext;
            if (context != null) {
                setNeutralButton(context.getText(i), onClickListener);
            }
            return this;
        }

        public Builder setNeutralButtonTextColor(@ColorRes int i) {
            this.mNeutralButtonTextColor = i;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder setPositiveButton(@StringRes int i, DialogInterface.OnClickListener onClickListener) {
            Context context = this.mContext;
            if (context != null) {
                setPositiveButton(context.getText(i), onClickListener);
            }
            return this;
        }

        public Builder setPositiveButtonTextColor(@ColorRes int i) {
            this.mPositiveButtonTextColor = i;
            return this;
        }

        public Builder setTitle(@StringRes int i) {
            Context context = this.mContext;
            if (context != null) {
                setTitle(context.getText(i));
            }
            return this;
        }

        /**
         * Pass -1 to restore the default of leaving the title's gravity untouched.
         */
        public Builder setTitleGravity(int i) {
            this.mTitleGravity = i;
            return this;
        }

        public Builder setView(View view) {
            this.mView = view;
            return this;
        }

        public Builder setWaitAnimationComplete(boolean waitAnimationComplete) {
            this.mIsWaitAnimationComplete = waitAnimationComplete;
            return this;
        }

        public Builder setMessage(CharSequence charSequence) {
            this.mMessage = charSequence;
            return this;
        }

        public Builder setTitle(CharSequence charSequence) {
            this.mTitle = charSequence;
            return this;
        }

        public Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            this.mNegativeButtonText = charSequence;
            this.mNegativeButtonListener = onClickListener;
            return this;
        }

        public Builder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            this.mNeutralButtonText = charSequence;
            this.mNeutralButtonListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
            this.mPositiveButtonListener = onClickListener;
            this.mPositiveButtonText = charSequence;
            return this;
        }

        /**
         * Does nothing but unregister when the hosting activity is finishing. The first call
         * creates the dialog, optionally registers it with a ManagedInterface host, applies cutout
         * mode and registers lifecycle callbacks. Later calls on a live dialog only refresh title
         * and message and show it again.
         */
        public Builder show() {
            Context context = this.mContext;
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                LogX.i(TAG, "not show activity isFinishing", true);
                removeLifecycleInterface();
                return this;
            }
            if (this.mCustomAlertDialog == null) {
                create();
                // Both conditions are needed: the flag set through setAddManagedDialog and a
                // context that implements ManagedInterface.
                if (this.isAddManagedDialog) {
                    Context managedContext = this.mContext;
                    if (managedContext instanceof ManagedInterface) {
                        ((ManagedInterface) managedContext).addManagedDialog(this.mCustomAlertDialog);
                    }
                }
                UIUtil.setDialogCutoutMode(this.mCustomAlertDialog);
                addLifecycleInterface();
            }
            setData(this.mCustomAlertDialog);
            // When the show is deferred, the dialog becomes visible later, from the fallback
            // runnable or from onEnterAnimationComplete, not here.
            if (!isDelayedAnimationCompleteShow()) {
                BaseUtil.showDiaglogWithoutNaviBar(this.mCustomAlertDialog, this.needColumnDelay);
            }
            return this;
        }

        /**
         * With anti-quick-click on, a click that ClickUtils.isDoubleClick reports as too soon
         * after the last is only logged and the listener is skipped. A null listener makes the
         * click a no-op here.
         */
        private void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
            if (this.mAntiQuickClick && ClickUtils.isDoubleClick(this.mAntiQuickClickTime)) {
                LogX.i(TAG, "PositiveButton:click too fast", true);
            } else if (this.mPositiveButtonListener != null) {
                this.mPositiveButtonListener.onClick(dialogInterface, i);
            }
        }

        private void onNegativeButtonClick(DialogInterface dialogInterface, int i) {
            if (this.mAntiQuickClick && ClickUtils.isDoubleClick(this.mAntiQuickClickTime)) {
                LogX.i(TAG, "NegativeButton:click too fast", true);
            } else if (this.mNegativeButtonListener != null) {
                this.mNegativeButtonListener.onClick(dialogInterface, i);
            }
        }

        private void onNeutralButtonClick(DialogInterface dialogInterface, int i) {
            if (this.mAntiQuickClick && ClickUtils.isDoubleClick(this.mAntiQuickClickTime)) {
                LogX.i(TAG, "NeutralButton:click too fast", true);
            } else if (this.mNeutralButtonListener != null) {
                this.mNeutralButtonListener.onClick(dialogInterface, i);
            }
        }

        /**
         * Registers only when waiting for the enter animation or handling configuration changes.
         * Any earlier registration is removed first, and a fresh UUID tag lets several builders
         * share one host without replacing each other's entry.
         */
        private void addLifecycleInterface() {
            if (this.mIsWaitAnimationComplete || this.mIsHandleConfigurationChanged) {
                removeLifecycleInterface();
                Context context = this.mContext;
                if (context instanceof LifecycleInterface) {
                    // One-element arrays let the anonymous callback update the captured snapshot,
                    // since captured locals must be effectively final.
                    final boolean[] lastNightMode = {false};
                    final boolean[] lastExpandState = {false};
                    if (this.mIsHandleConfigurationChanged) {
                        // uiMode & 48 is the night-mode mask and 32 is night-yes, so this is true
                        // only when BaseUtil.isUiMode agrees and night mode is on. Without
                        // configuration handling both snapshots stay false and are never read.
                        lastNightMode[0] = BaseUtil.isUiMode(this.mContext) && (context.getResources().getConfiguration().uiMode & 48) == 32;
                        lastExpandState[0] = MagicUtil.isExpandState();
                    }
                    this.mLifecyclesTag = "KEY_" + UUID.randomUUID();
                    ((LifecycleInterface) this.mContext).addLifecycleInterface(this.mLifecyclesTag, new ActivityLifecycle() {
                        @Override
                        public void onConfigurationChanged(Configuration configuration) {
                            // Reacts only to a flip in night mode or expand state, and any other
                            // configuration change is ignored. Example: the snapshot is
                            // night=false, expand=false and a configuration arrives with night
                            // set, so the snapshot updates and the dialog is rebuilt. An identical
                            // second configuration then changes nothing.
                            if (Builder.this.mIsHandleConfigurationChanged) {
                                boolean isUiMode = BaseUtil.isUiMode(Builder.this.mContext);
                                boolean isNight = true;
                                if (!(isUiMode && (configuration.uiMode & 48) == 32)) {
                                    isNight = false;
                                }
                                boolean isExpandState = MagicUtil.isExpandState();
                                boolean[] nightModeHolder = lastNightMode;
                                if (isNight != nightModeHolder[0] || isExpandState != lastExpandState[0]) {
                                    nightModeHolder[0] = isNight;
                                    lastExpandState[0] = isExpandState;
                                    LogX.i(Builder.TAG, "onConfigurationChanged", true);
                                    Builder.this.onConfigurationChanged();
                                }
                            }
                        }

                        @Override
                        public void onEnterAnimationComplete() {
                            if (Builder.this.isEnterAnimationCompleteShow) {
                                Builder.this.isEnterAnimationCompleteShow = false;
                                if (Builder.this.handlePostDelayedShow != null) {
                                    Builder.this.handlePostDelayedShow.removeCallbacks(Builder.this.runnable);
                                }
                                BaseUtil.showDiaglogWithoutNaviBar(Builder.this.mCustomAlertDialog, Builder.this.needColumnDelay);
                                LogX.i(Builder.TAG, "onEnterAnimationComplete", true);
                            }
                        }
                    });
                }
            }
        }

        /**
         * No-op when nothing was ever registered or the context cannot hold callbacks. The tag is
         * not cleared, so a repeated call asks the host to remove the same tag again.
         */
        private void removeLifecycleInterface() {
            if (!TextUtils.isEmpty(this.mLifecyclesTag)) {
                Context context = this.mContext;
                if (context instanceof LifecycleInterface) {
                    ((LifecycleInterface) context).removeLifecycleInterface(this.mLifecyclesTag);
                }
            }
        }

        /**
         * Reaches the platform title TextView through the internal alertTitle id, because
         * AlertDialog exposes no title view. Gravity -1 or a missing view leaves the title
         * unchanged.
         */
        private void setTitleGravity(AlertDialog alertDialog, int gravity) {
            if (alertDialog != null && gravity != -1) {
                View view = getView(alertDialog, "com.android.internal.R$id", "alertTitle");
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setGravity(gravity);
                    // 1 is View.TEXT_ALIGNMENT_GRAVITY, so the gravity set just above decides
                    // alignment.
                    textView.setTextAlignment(1);
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    if (layoutParams != null) {
                        // -1 is MATCH_PARENT; with a wrap-content width, horizontal gravity would
                        // have no visible effect.
                        layoutParams.width = -1;
                        view.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        /**
         * Called from the dialog's onStart, when buttons and the title view exist; -1, -2 and -3
         * select the positive, negative and neutral buttons.
         */
        private void setAllStyle() {
            setTextColor(this.mCustomAlertDialog, -1, this.mPositiveButtonTextColor);
            setTextColor(this.mCustomAlertDialog, -2, this.mNegativeButtonTextColor);
            setTextColor(this.mCustomAlertDialog, -3, this.mNeutralButtonTextColor);
            setTitleGravity(this.mCustomAlertDialog, this.mTitleGravity);
        }

        /**
         * Skips a missing dialog, context or button, and a colorRes of 0, which means no color was
         * configured for that button.
         */
        private void setTextColor(AlertDialog alertDialog, int whichButton, @ColorRes int colorRes) {
            TextView button;
            if (alertDialog != null && this.mContext != null && (button = alertDialog.getButton(whichButton)) != null && colorRes != 0) {
                button.setTextColor(ContextCompat.getColor(this.mContext, colorRes));
            }
        }

        /**
         * Defers only if waiting is needed, the column screen is expanded and the activity's enter
         * animation has not finished. It then marks the show pending and posts the fallback
         * runnable 1000 ms later on the main looper. Repeated calls while pending post it again,
         * but the flag still lets only one run show the dialog.
         */
        private boolean isDelayedAnimationCompleteShow() {
            if (!isNeedWaitAnimationComplete()) {
                return false;
            }
            if (!PadUtil.isColumnScreenExpand(this.mContext)) {
                return false;
            }
            if (isEnterAnimationComplete(this.mContext)) {
                return false;
            }
            this.isEnterAnimationCompleteShow = true;
            LogX.i(TAG, "postDelayed", true);
            if (this.handlePostDelayedShow == null) {
                this.handlePostDelayedShow = new Handler(Looper.getMainLooper());
            }
            this.handlePostDelayedShow.postDelayed(this.runnable, 1000);
            return true;
        }

        /**
         * Reads Activity's private mEnterAnimationComplete flag through reflection. A non-Activity
         * context or a reflection failure returns false, which makes the caller defer the show
         * until the callback or the 1000 ms fallback.
         */
        private boolean isEnterAnimationComplete(Context context) {
            if (!(context instanceof Activity)) {
                return false;
            }
            try {
                Activity activity = (Activity) context;
                Field declaredField = Activity.class.getDeclaredField("mEnterAnimationComplete");
                declaredField.setAccessible(true);
                return declaredField.getBoolean(activity);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LogX.e(TAG, "isEnterAnimationComplete is exception", true);
                return false;
            }
        }

        /**
         * Requires the waiting flag and a LifecycleInterface context, since otherwise no callback
         * could release the show. The device test reduces to: a foldable screen, or a tablet whose
         * column screen is expanded.
         */
        private boolean isNeedWaitAnimationComplete() {
            if (!this.mIsWaitAnimationComplete) {
                return false;
            }
            if (!(this.mContext instanceof LifecycleInterface)) {
                return false;
            }
            if ((!PadUtil.getScreenIsFoldable() && BaseUtil.isPad(this.mContext) && PadUtil.isColumnScreenExpand(this.mContext)) || PadUtil.getScreenIsFoldable()) {
                return true;
            }
            return false;
        }
    }

    /**
     * LinkedHashMap keeps callbacks in registration order; putting an existing tag replaces that
     * entry.
     */
    public static class HnIDDialogManager {
        private final HashMap<String, ActivityLifecycle> mHnIDDialogBuilderLifecycles = new LinkedHashMap();

        public void addLifecycleInterface(String tag, ActivityLifecycle activityLifecycle) {
            this.mHnIDDialogBuilderLifecycles.put(tag, activityLifecycle);
        }

        public void onConfigurationChanged(Configuration configuration) {
            // Iterates a copy because a callback may call dismiss() and show(), which remove and
            // add entries in this same map during the loop.
            for (ActivityLifecycle lifecycle : new ArrayList<>(this.mHnIDDialogBuilderLifecycles.values())) {
                lifecycle.onConfigurationChanged(configuration);
            }
        }

        public void onEnterAnimationComplete() {
            for (Map.Entry<String, ActivityLifecycle> entry : this.mHnIDDialogBuilderLifecycles.entrySet()) {
                entry.getValue().onEnterAnimationComplete();
            }
        }

        /**
         * Drops every registered callback at once, whatever its tag.
         */
        public void remove() {
            this.mHnIDDialogBuilderLifecycles.clear();
        }

        public void removeLifecycleInterface(String tag) {
            this.mHnIDDialogBuilderLifecycles.remove(tag);
        }
    }

    /**
     * Implemented by a host context so builders can register and unregister their
     * ActivityLifecycle callbacks by tag.
     */
    public interface LifecycleInterface {
        void addLifecycleInterface(String tag, ActivityLifecycle activityLifecycle);

        void removeLifecycleInterface(String tag);
    }

    /**
     * Callback a builder registers with its host; the host forwards its own configuration changes
     * and enter-animation completion to it.
     */
    public interface ActivityLifecycle {
        void onConfigurationChanged(Configuration configuration);

        void onEnterAnimationComplete();
    }
}
