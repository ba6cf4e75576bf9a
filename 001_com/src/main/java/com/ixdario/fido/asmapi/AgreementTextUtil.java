package com.ixdario.fido.asmapi;

import android.content.Context;
import android.widget.TextView;

import com.hihonor.hnid.R;

/**
 * The names of the agreements that the agreement screens and dialogs put into their texts and links. Each gives
 * "" for a null context.
 */
public class AgreementTextUtil {
    private AgreementTextUtil() {
    }

    private static String text(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    public static String getUserAgreementText(Context context) {
        return text(context, R.string.hnid_user_agreement_zj);
    }

    public static String getNoticeStatement(Context context) {
        return text(context, R.string.hnid_notice_stagement_zj);
    }

    public static String getParentAgreeText(Context context) {
        return text(context, R.string.CS_hnid_parent_agree);
    }

    public static String getPrivacyStatementTitle(Context context) {
        return text(context, R.string.hnid_privacy_statement_title);
    }

    public static String getRussiaUserAgreementText(Context context) {
        return text(context, R.string.hnid_russia_user_agreement);
    }

    /**
     * Shows an agreement notice's text in the view.
     */
    public static void setAgreementText(TextView textView, CharSequence content) {
        if (textView != null) {
            textView.setText(content);
        }
    }
}
