package com.hihonor.iap.core.bean.enjoy;

/**
 * The membership card product recommended with a payment (its welfare package, product id, price
 * and type), sent as the preprocessing request's recommendProductInfo.
 */
public class PreEnjoyCardProductInfo {
    private String couponPackageId;

    private String productId;

    private String price;

    private int productType;

    public void setCouponPackageId(String couponPackageId) {
        this.couponPackageId = couponPackageId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
