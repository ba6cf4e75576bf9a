package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

/**
 * The dialogs of a phone number that was released and registered again ("two release"): the
 * account that held the number before (avatar, name, what binding it means) and the notice shown
 * before a new registration, and the risk flag that says whether the old account still uses the
 * number (the older version's UHDUIUtil).
 */
public final class RiskFlagParser {
    private static final String TAG = "TwoReleaseUIUtil";

    private RiskFlagParser() {
    }

    /**
     * The rows of a dialog; an empty row stays hidden.
     */
    public static class BaseDialogParams {
        public String title;

        public String avatarUrl;

        public String subTitle;

        public String summary;

        public String item1;

        public String item2;
    }

    /**
     * The notice before a registration; its buttons close it.
     */
    public static class NoticeDialogParams extends BaseDialogParams {
        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        public void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }
    }

    /**
     * The old account's dialog; its buttons belong to its layout, so a click leaves it open.
     */
    public static class AccountDialogParams extends BaseDialogParams {
        private String positiveText;

        private String negativeText;

        private View.OnClickListener positiveListener;

        private View.OnClickListener negativeListener;

        public void setPositiveText(String positiveText) {
            this.positiveText = positiveText;
        }

        public void setNegativeText(String negativeText) {
            this.negativeText = negativeText;
        }

        public void setPositiveListener(View.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
        }

        public void setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }
    }

    public static AlertDialog createNoticeDialog(Context context, NoticeDialogParams params) {
        LogX.i(TAG, "createTwoReleaseAccountNoticeDialog", true);
        View view = LayoutInflater.from(context).inflate(R.layout.hnid_layout_two_release_account_v1_notice, null);
        HwImageView headImg = view.findViewById(R.id.two_account_noticeHeadImg);
        headImg.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadImage(params.avatarUrl, headImg);
        showRow(view.findViewById(R.id.two_account_noticeDisplayName), params.subTitle);
        showRow(view.findViewById(R.id.two_account_noticeSummary), params.summary);
        showRow(view.findViewById(R.id.two_account_noticeItem1), params.item1);
        showRow(view.findViewById(R.id.two_account_noticeItem2), params.item2);
        AlertDialog dialog = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context))
                .setTitle(params.title).setView(view).create();
        if (params.negativeListener != null) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.hnid_are_create_account_cancel),
                    params.negativeListener);
        }
        if (params.positiveListener != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.hnid_are_create_account_sure),
                    params.positiveListener);
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    public static AlertDialog createAccountDialog(Context context, AccountDialogParams params) {
        LogX.i(TAG, "createTwoReleaseAccountV1Dialog", true);
        View view = LayoutInflater.from(context).inflate(R.layout.hnid_layout_two_release_account_v1, null);
        HwImageView headImg = view.findViewById(R.id.two_account_v1_headImg);
        headImg.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadImage(params.avatarUrl, headImg);
        // The name row shows even when the name is empty.
        TextView nameView = view.findViewById(R.id.two_account_v1_displayName);
        nameView.setText(params.subTitle);
        nameView.setVisibility(View.VISIBLE);
        showRow(view.findViewById(R.id.two_account_v1_summary), params.summary);
        showRow(view.findViewById(R.id.two_account_v1_item1), params.item1);
        showRow(view.findViewById(R.id.two_account_v1_item2), params.item2);
        AlertDialog dialog = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context))
                .setTitle(params.title).setView(view).create();
        Button positiveBtn = view.findViewById(R.id.two_account_v1_positive_btn);
        Button negativeBtn = view.findViewById(R.id.two_account_v1_negative_btn);
        if (!TextUtils.isEmpty(params.positiveText)) {
            positiveBtn.setText(params.positiveText);
        }
        if (!TextUtils.isEmpty(params.negativeText)) {
            negativeBtn.setText(params.negativeText);
        }
        if (params.positiveListener != null) {
            positiveBtn.setOnClickListener(params.positiveListener);
        }
        if (params.negativeListener != null) {
            negativeBtn.setOnClickListener(params.negativeListener);
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        return dialog;
    }

    private static void showRow(TextView row, String text) {
        if (!TextUtils.isEmpty(text)) {
            row.setText(text);
            row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The account's nickname, else its (masked) login name, else "".
     */
    public static String formatNickAndPhone(String nickName, String loginName) {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        } else if (!TextUtils.isEmpty(loginName)) {
            return StringUtil.formatAccountDisplayName(loginName, true);
        }
        return "";
    }

    /**
     * Whether the old account still uses the number (find-phone on, or payments): the sixth
     * character of the risk flag is '1'. Short or empty flags give false.
     */
    public static boolean isFindPhoneEnableOrPayUsed(String riskFlag) {
        LogX.i(TAG, "isFindPhoneEnableOrPayUsed riskFlag:" + riskFlag, true);
        if (TextUtils.isEmpty(riskFlag) || riskFlag.length() < 6) {
            return false;
        }
        return riskFlag.charAt(5) == '1';
    }
}
