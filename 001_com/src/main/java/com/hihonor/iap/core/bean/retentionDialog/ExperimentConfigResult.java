/*
 * Carries one experiment configuration: its code, name, a flow expression, and its values in two
 * separate forms, a raw string and a list of ExpConfValue. Nothing here converts between those two
 * forms, so each one a caller reads must have been set on its own.
 */
package com.hihonor.iap.core.bean.retentionDialog;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.ExpConfValue;

import java.util.List;

@Keep
public class ExperimentConfigResult {
    private String expConfCode;
    private String expConfName;
    private String expConfValuesStr;
    private List<ExpConfValue> expConfValues;
    private String flowStraExpression;

    public String getExpConfCode() {
        return expConfCode;
    }

    public String getExpConfName() {
        return expConfName;
    }

    public List<ExpConfValue> getExpConfValues() {
        return expConfValues;
    }

    public String getExpConfValuesStr() {
        return expConfValuesStr;
    }

    public String getFlowStraExpression() {
        return flowStraExpression;
    }

    public void setExpConfCode(String expConfCode) {
        this.expConfCode = expConfCode;
    }

    public void setExpConfName(String expConfName) {
        this.expConfName = expConfName;
    }

    public void setExpConfValues(List<ExpConfValue> expConfValues) {
        this.expConfValues = expConfValues;
    }

    public void setExpConfValuesStr(String expConfValuesStr) {
        this.expConfValuesStr = expConfValuesStr;
    }

    public void setFlowStraExpression(String flowStraExpression) {
        this.flowStraExpression = flowStraExpression;
    }

    @Override
    public String toString() {
        // The text form leaves out expConfValuesStr and prints the list through the list's own
        // toString, so a null list shows as null.
        return "ExperimentConfigResult{" +
            "expConfCode='" + expConfCode + '\'' +
            ", expConfName='" + expConfName + '\'' +
            ", expConfValues=" + expConfValues +
            ", flowStraExpression='" + flowStraExpression + '\'' +
            '}';
    }
}
