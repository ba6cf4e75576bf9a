/*
 * Holds the settings for a new-version dialog: the context to show it in, title, guide text,
 * content, version id, cancelability, button texts, and the click and show callbacks. Every setter
 * except setGuidText returns the same instance, so calls can be chained. DialogUtils reads these
 * values to build and show the dialog, and it may fill empty guide text and content from a
 * changelog before display. isCheckOk decides beforehand whether the context can show the dialog
 * at all.
 */
package com.hihonor.dataupdate.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class DialogParam {
    /**
     * When true, the dialog is shown as an application overlay window instead of inside an
     * Activity. It is protected and this class only reads it, so its default of false means an
     * Activity context is required.
     */
    protected boolean isNeedOverlay = false;
    private String content;
    private Context mContext;
    private String title;
    private String versionId;
    private DialogInterface.OnClickListener mPositiveClickListener;
    private String positiveButtonMessage = "";
    private DialogInterface.OnClickListener mNegativeClickListener;
    private String negativeButtonMessage = "";
    private boolean isCancelable = true;
    /**
     * The guide line shown above the content in the dialog message. When left empty, DialogUtils
     * may fill it from the changelog's header module.
     */
    private String guidText;
    /**
     * Told true when the dialog appears, and false when it is cancelled or refused before showing.
     */
    private OnShowListener mOnShowListener;

    public DialogParam(Context context) {
        mContext = context;
    }

    public String getContent() {
        return content;
    }

    public Context getContext() {
        return mContext;
    }

    public String getGuidText() {
        return guidText;
    }

    public String getNegativeButtonMessage() {
        return negativeButtonMessage;
    }

    public DialogInterface.OnClickListener getNegativeClickListener() {
        return mNegativeClickListener;
    }

    public String getPositiveButtonMessage() {
        return positiveButtonMessage;
    }

    public DialogInterface.OnClickListener getPositiveClickListener() {
        return mPositiveClickListener;
    }

    public OnShowListener getShowListener() {
        return mOnShowListener;
    }

    public String getTitle() {
        return title;
    }

    public String getVersionId() {
        return versionId;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    /**
     * Check whether the dialog can be shown: overlay permission if an overlay is needed,
     * otherwise an Activity context.
     *
     * @return Whether the dialog can be shown
     */
    public boolean isCheckOk() {
        // A null context fails both checks, so it is rejected before either check is chosen.
        if (mContext == null) {
            return false;
        }
        // An overlay window needs the draw-over-other-apps permission, which any Context can
        // query. A normal dialog needs an Activity window, so in that case the context must be an
        // Activity.
        if (isNeedOverlay()) {
            boolean result = DialogUtils.checkOverlayPermission(mContext);
            Log.e("DataUpdateApi", "checkOverlayPermission result :" + result);
            return result;
        } else {
            boolean result = (mContext instanceof Activity);
            Log.e("DataUpdateApi", "checkDialogContext result :" + result);
            return result;
        }
    }

    public boolean isNeedOverlay() {
        return isNeedOverlay;
    }

    /**
     * Whether the pop up window can be cancelled.
     *
     * @param isCancelable isCancelable
     * @return DialogParam
     */
    public DialogParam setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    /**
     * The content of the pop up window.
     *
     * @param content content
     * @return DialogParam
     */
    public DialogParam setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Set the most recent update introduction.
     *
     * @param guidText guidText
     */
    public void setGuidText(String guidText) {
        // Unlike the other setters this returns nothing, so it cannot be chained. DialogUtils
        // calls it to fill the text only while the text is still empty.
        this.guidText = guidText;
    }

    public DialogParam setNegativeButtonMessage(String negativeButtonMessage) {
        this.negativeButtonMessage = negativeButtonMessage;
        return this;
    }

    /**
     * Called from the dialog's Later button after the built-in handling. Null is allowed, and then
     * the button only dismisses the dialog.
     */
    public DialogParam setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        mNegativeClickListener = negativeClickListener;
        return this;
    }

    public DialogParam setOnShowListener(OnShowListener showListener) {
        mOnShowListener = showListener;
        return this;
    }

    public DialogParam setPositiveButtonMessage(String positiveButtonMessage) {
        this.positiveButtonMessage = positiveButtonMessage;
        return this;
    }

    /**
     * Called after DialogUtils has already started the resource activity for this version id. Null
     * is allowed.
     */
    public DialogParam setPositiveClickListener(DialogInterface.OnClickListener positiveClickListener) {
        mPositiveClickListener = positiveClickListener;
        return this;
    }

    /**
     * The title of the pop up window
     *
     * @param title title
     * @return DialogParam
     */
    public DialogParam setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Required: DialogUtils refuses to show the dialog when this is empty. It is both the
     * changelog query key and the id passed to the resource activity.
     */
    public DialogParam setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }

    /**
     * Receives true once the dialog window is shown, and false on cancel or on any failed check
     * before showing.
     */
    public interface OnShowListener {
        void onShow(boolean isShow);
    }
}
