package com.hihonor.android.support.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The support server's function configuration for an app and a country: the components, the
 * channel and the product category, with the app code and key it was loaded for.
 */
public class FunctionConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appCode;

    private String appKey;

    private String channel;

    private String productCategoryCode;

    private List<Function> functions;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductCategoryCode() {
        return productCategoryCode;
    }

    public List<Function> getFunctions() {
        return functions;
    }
}
