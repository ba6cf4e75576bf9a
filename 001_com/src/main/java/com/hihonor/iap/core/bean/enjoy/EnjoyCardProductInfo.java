package com.hihonor.iap.core.bean.enjoy;

/**
 * The enjoy card chosen with a purchase, as the coupon and points request carries it: its product
 * id, type and price.
 */
public class EnjoyCardProductInfo {
    private String productId;

    private int productType;

    private String price;

    public int getProductType() {
        return productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
