package com.hihonor.android.support.bean;

import java.io.Serializable;

/**
 * A product category of the knowledge server: code, name and icon address.
 */
public class CategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productCategoryCode;

    private String productCategoryName;

    private String icon;

    public String getProductCategoryCode() {
        return productCategoryCode;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public String getIcon() {
        return icon;
    }
}
