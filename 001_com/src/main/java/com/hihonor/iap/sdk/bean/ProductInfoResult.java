package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The products that a product info query found, as the purchase service hands them back.
 */
@Keep
public class ProductInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ProductInfo> productInfos;

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }
}
