package com.hihonor.iap.core.cashier;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.hihonor.iap.core.bean.cashier.PayResultPageData;

import java.io.Serializable;

/**
 * 支付结果页面数据的传递与解析
 */
@Keep
public class PayResultDataHandler {

    /**
     * put pay result page data
     *
     * @param intent intent
     * @param payResultPageData payResultPageData
     */
    public static void putPayResultPageData(Intent intent, PayResultPageData payResultPageData) {
        // Read back with getSerializable under the same key, so keep both key strings identical.
        intent.putExtra("pay_result_page_data", payResultPageData);
    }

    /**
     * parse pay result page data
     *
     * @param bundle bundle
     * @return PayResultPageData
     */
    public static PayResultPageData parsePayResultPageData(Bundle bundle) {
        Serializable serializable = bundle.getSerializable("pay_result_page_data");
        if (serializable instanceof PayResultPageData) {
            return (PayResultPageData) serializable;
        } else {
            return null;
        }
    }
}
