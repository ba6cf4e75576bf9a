/*
 * Joins multi-line agreement text with <br> tags and renders it into a text view, and reads the
 * notice, parent agreement, privacy title, user agreement and Russia user agreement strings from
 * app resources. Each string getter returns an empty string for a null context instead of
 * throwing.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 协议文本工具类
 *
 */
public class ActivityInfoUtil {

    /**
     * 设置协议文本
     *
     * @param textView 文本视图
     * @param str      字符串
     */
    public static void setAgreementText(HwTextView textView, String text) {

        //为空直接返回
        if (TextUtils.isEmpty(text)) {
            // Both null and empty text land here, and the view's current text is left as it is.
            LogX.e("AgreementTextUtil", "str==null", true);
            return;
        }

        // Splits on LF or CRLF, so "a\r\nb" gives ["a","b"]. String.split drops trailing empty
        // strings, so text made only of line breaks, such as "\n", yields zero lines and the view
        // is cleared.
        String[] lines = text.split("\\r?\\n");
        //拆分后为空则清空文本
        if (lines.length == 0) {
            if (null != textView) {
                textView.setText("");
            }
            return;
        }

        // The separator goes before every line except the first, so ["a","b"] becomes "a<br>b"
        // with no leading or trailing break.
        StringBuffer htmlText = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i != 0) {
                htmlText.append("<br>");
            }

            //按照行来进行处理
            htmlText.append(lines[i]);
        }

        // With a null view the HTML string is still built, but nothing is shown.
        if (null != textView) {
            //实现html代码渲染
            textView.setText(HtmlCompat.fromHtml(htmlText.toString()));
        }
    }

    /**
     * 获取声明
     *
     * @param context ctx
     * @return 声明字符串
     */
    public static String getNoticeStatement(Context context) {
        if (context == null) {
            return "";
        }

        return context.getString(R.string.hnid_notice_stagement_zj);
    }

    /**
     * 获取家长协议
     *
     * @param context ctx
     * @return String
     */
    public static String getParentAgreeText(Context context) {
        if (context == null) {
            return "";
        }

        return context.getString(R.string.CS_hnid_parent_agree);
    }

    /**
     * 获取隐私声明标题
     *
     * @param context ctx
     * @return String
     */
    public static String getPrivacyStatementTitle(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.hnid_privacy_statement_title);
    }

    /**
     * 获取用户协议文本
     *
     * @param context ctx
     * @return String
     */
    public static String getUserAgreementText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.hnid_user_agreement_zj);
    }

    /**
     * 获取俄罗斯用户协议文本
     *
     * @param context context
     * @return string
     */
    public static String getRussiaUserAgreementText(Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.hnid_russia_user_agreement);
    }

}
