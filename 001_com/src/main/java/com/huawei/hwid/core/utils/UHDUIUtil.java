/*
 * Builds two styles of account dialog from one data holder, plus small helpers that pick a display
 * name and read a risk flag. The holder's public fields give the title, avatar URL, display name,
 * summary and two list items. Each create method inflates one of two layouts chosen by
 * BaseUtil.isEmui3Version and gets an AlertDialog.Builder with the title from UIUtil. It then
 * fills the views and only after that creates the dialog and wires its buttons. The notice variant
 * uses the dialog's own positive and negative buttons, while the V1 variant wires buttons that sit
 * inside its inflated layout.
 */
package com.huawei.hwid.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.photo.cache.ImageLoader;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class UHDUIUtil {
    private static final String TAG = "TwoReleaseUIUtil";

    /**
     * Field holder read directly by both create methods; text fields left null or empty are never
     * made visible by this code, except displayName in the V1 dialog.
     */
    public static class TwoReleaseAccountBaseBuilder {

        public String title;

        public String avatarUrl;

        public String displayName;

        public String summary;

        public String item1;

        public String item2;
    }

    /**
     * notice dialog for two release account
     */
    public static class TwoReleaseAccountNoticeBuilder extends TwoReleaseAccountBaseBuilder {

        /**
         * A null listener means the positive button is not added at all; the same holds for
         * negativeListener. Because these go through AlertDialog.setButton, a click also dismisses
         * the dialog in the standard AlertDialog way.
         */
        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }

        public DialogInterface.OnClickListener getNegativeListener() {
            return negativeListener;
        }

        public DialogInterface.OnClickListener getPositiveListener() {
            return positiveListener;
        }
    }

    /**
     * dialog for two release account
     */
    public static class TwoReleaseAccountDialogBuilder extends TwoReleaseAccountBaseBuilder {

        /**
         * Null or empty text leaves the button's layout label in place; the same rule applies to
         * negativeBtnText.
         */
        private String positiveBtnText;

        private String negativeBtnText;

        /**
         * These listeners go on buttons inside the inflated layout, so unlike the notice dialog a
         * click does not dismiss the dialog by itself; the listener must do that if needed.
         */
        private View.OnClickListener positiveListener;

        private View.OnClickListener negativeListener;

        public void setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
        }

        public void setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
        }

        public void setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }

        public String getPositiveBtnText() {
            return positiveBtnText;
        }

        public String getNegativeBtnText() {
            return negativeBtnText;
        }

        public View.OnClickListener getPositiveListener() {
            return positiveListener;
        }

        public View.OnClickListener getNegativeListener() {
            return negativeListener;
        }
    }

    /**
     * Fills each text row only when its field is non-empty, while the avatar view is always made
     * visible and loaded asynchronously from avatarUrl. The dialog is returned unshown, so the
     * caller must call show().
     */
    public static AlertDialog createTwoReleaseAccountNoticeDialog(Context context, TwoReleaseAccountNoticeBuilder builder) {
        LogX.i(TAG, "createTwoReleaseAccountNoticeDialog", true);
        LayoutInflater inf = LayoutInflater.from(context);
        View noticeView;
        // Both layout variants must contain the two_account_notice* ids looked up below, or
        // findViewById returns null and the following setText or setVisibility call throws.
        if (BaseUtil.isEmui3Version(context)) {
            // Inflating with a null root leaves the view unattached, so it can be handed to
            // setView later.
            noticeView = inf.inflate(R.layout.hwid_layout_two_release_account_3, null);
        } else {
            noticeView = inf.inflate(R.layout.hwid_layout_two_release_account_v1_notice, null);
        }
        AlertDialog.Builder alertDialogBuilder = UIUtil.createTwoReleaseAccountAlertDialog(context, builder.title);

        ImageView headImg = noticeView.findViewById(R.id.two_account_noticeHeadImg);
        headImg.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().asyncDownLoadDisplayImage(builder.avatarUrl, headImg);

        if (!TextUtils.isEmpty(builder.displayName)) {
            TextView displayName = noticeView.findViewById(R.id.two_account_noticeDisplayName);
            displayName.setText(builder.displayName);
            displayName.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.summary)) {
            TextView summary = noticeView.findViewById(R.id.two_account_noticeSummary);
            summary.setText(builder.summary);
            summary.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.item1)) {
            TextView item1 = noticeView.findViewById(R.id.two_account_noticeItem1);
            item1.setText(builder.item1);
            item1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.item2)) {
            TextView item2 = noticeView.findViewById(R.id.two_account_noticeItem2);
            item2.setText(builder.item2);
            item2.setVisibility(View.VISIBLE);
        }
        alertDialogBuilder.setView(noticeView);
        // Buttons are added after create() through setButton, which still takes effect because the
        // dialog has not been shown yet; their labels are fixed string resources, not builder
        // fields.
        AlertDialog mUseAccountDialog = alertDialogBuilder.create();

        if (builder.getNegativeListener() != null) {
            mUseAccountDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                    context.getString(R.string.hwid_are_create_account_cancel), builder.getNegativeListener());
        }

        if (builder.getPositiveListener() != null) {
            mUseAccountDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    context.getString(R.string.hwid_are_create_account_sure), builder.getPositiveListener());
        }

        UIUtil.setDialogCutoutMode(mUseAccountDialog);
        LogX.i(TAG, "createTwoReleaseAccountNoticeDialog success", true);
        return mUseAccountDialog;
    }

    /**
     * Unlike the notice version, the display-name row is always shown here even when displayName
     * is empty, and the buttons come from the layout rather than from the AlertDialog.
     */
    public static AlertDialog createTwoReleaseAccountV1Dialog(Context context, TwoReleaseAccountDialogBuilder builder) {
        LogX.i(TAG, "createTwoReleaseAccountV1Dialog", true);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView;
        if (BaseUtil.isEmui3Version(context)) {
            dialogView = inflater.inflate(R.layout.hwid_layout_two_release_account_v1_3, null);
        } else {
            dialogView = inflater.inflate(R.layout.hwid_layout_two_release_account_v1, null);
        }
        AlertDialog.Builder twoAccountDialogBuilder = UIUtil.createTwoReleaseAccountAlertDialog(context, builder.title);

        ImageView headImg = dialogView.findViewById(R.id.two_account_v1_headImg);
        headImg.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().asyncDownLoadDisplayImage(builder.avatarUrl, headImg);

        TextView displayNameTv = dialogView.findViewById(R.id.two_account_v1_displayName);
        displayNameTv.setText(builder.displayName);
        // The accessibility description is set through MatchSpaceUtil.addSpace, while the visible
        // text uses the raw name.
        displayNameTv.setContentDescription(MatchSpaceUtil.addSpace(builder.displayName));
        displayNameTv.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(builder.summary)) {
            TextView summaryTv = dialogView.findViewById(R.id.two_account_v1_summary);
            summaryTv.setText(builder.summary);
            summaryTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.item1)) {
            TextView item1 = dialogView.findViewById(R.id.two_account_v1_item1);
            item1.setText(builder.item1);
            item1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(builder.item2)) {
            TextView item2 = dialogView.findViewById(R.id.two_account_v1_item2);
            item2.setText(builder.item2);
            item2.setVisibility(View.VISIBLE);
        }
        twoAccountDialogBuilder.setView(dialogView);
        AlertDialog mUseAccountDialog = twoAccountDialogBuilder.create();

        // Both button ids must exist in both layout variants; each button keeps its layout text
        // and has no listener when the builder leaves the matching value unset.
        Button positiveBtn = dialogView.findViewById(R.id.two_account_v1_positive_btn);
        Button negativeBtn = dialogView.findViewById(R.id.two_account_v1_negative_btn);
        if (!TextUtils.isEmpty(builder.getPositiveBtnText())) {
            positiveBtn.setText(builder.getPositiveBtnText());
        }
        if (!TextUtils.isEmpty(builder.getNegativeBtnText())) {
            negativeBtn.setText(builder.getNegativeBtnText());
        }
        if (builder.getPositiveListener() != null) {
            positiveBtn.setOnClickListener(builder.getPositiveListener());
        }
        if (builder.getNegativeListener() != null) {
            negativeBtn.setOnClickListener(builder.getNegativeListener());
        }

        UIUtil.setDialogCutoutMode(mUseAccountDialog);
        LogX.i(TAG, "createTwoReleaseAccountV1Dialog success", true);
        return mUseAccountDialog;
    }

    /**
     * Prefers displayName and, if it is empty, falls back to the login name formatted by
     * StringUtil.formatAccountDisplayName; with both null or empty it returns "", never null.
     */
    public static String getDisplayName(String displayName, String loginName) {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        } else if (!TextUtils.isEmpty(loginName)) {
            return StringUtil.formatAccountDisplayName(loginName, true);
        } else {
            return "";
        }
    }

    /**
     * Reads only the character at index 5: "000001" gives true, while "000000", the five-character
     * "00000", null and "" all give false.
     */
    public static boolean isFindPhoneEnableOrPayUsed(String riskFlag) {
        LogX.i(TAG, "isFindPhoneEnableOrPayUsed riskFlag:" + riskFlag, true);

        if (TextUtils.isEmpty(riskFlag)) {
            return false;
        }
        // Guards charAt(5), so strings of length 0 to 5 return false instead of throwing
        // StringIndexOutOfBoundsException.
        if (riskFlag.length() < 6) {
            return false;
        }

        char findPhoneEnable = riskFlag.charAt(5);
        return findPhoneEnable == '1';
    }
}
