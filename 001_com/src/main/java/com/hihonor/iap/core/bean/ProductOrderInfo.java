package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

/**
 * The product of a sandbox order (the order intent's productOrderInfo JSON): its name and price,
 * which the sandbox cashier shows.
 */
@Keep
public class ProductOrderInfo {
    private String productName;

    private String price;

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }
}
