/*
 * Copies server response beans field by field into the SDK result beans given back to callers, and
 * returns null for null input. Signature fields are renamed on the way: the response's data
 * signature becomes the consume data signature in one case and the purchase product info signature
 * in the other.
 */
package com.hihonor.iap.core.utils;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.bean.ConsumeRep;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public class BeanTransfer {
    @Nullable
    public static ConsumeResult toConsumeResult(@Nullable ConsumeRep consumeRep) {
        if (consumeRep == null) {
            return null;
        }
        // A new result object is built on each call, and the three values are passed through
        // without any checks.
        ConsumeResult consumeResult = new ConsumeResult();
        consumeResult.setConsumeData(consumeRep.getPurchaseProductInfo());
        consumeResult.setConsumeDataSig(consumeRep.getDataSig());
        consumeResult.setSigAlgorithm(consumeRep.getSignatureAlgorithm());
        return consumeResult;
    }

    @Nullable
    public static PurchaseResultInfo toPurchaseResultInfo(@Nullable ObtainPayResultResp data) {
        if (data == null) {
            return null;
        }
        PurchaseResultInfo purchaseResultInfo = new PurchaseResultInfo();
        purchaseResultInfo.setPurchaseProductInfo(data.getPurchaseProductInfo());
        purchaseResultInfo.setSigAlgorithm(data.getSigAlgorithm());
        purchaseResultInfo.setPurchaseProductInfoSig(data.getDataSig());
        return purchaseResultInfo;
    }
}
