/*
 * Holds points rule content in two String variants, dark and normal, read and written through
 * plain accessors; both stay null until set.
 */
package com.hihonor.iap.core.bean.pointrule;

import androidx.annotation.Keep;

/**
 * 积分规则
 */
@Keep
public class PointsRuleResponse{

    private String dark;
    private String normal;

    public String getDark() {
        return dark;
    }

    public String getNormal() {
        return normal;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

}
