/*
 * Serializable, @Keep-annotated description of one experiment configuration: its code and name,
 * the parameter group as a list of ExpConfValue entries and as a separate string, and a flow
 * strategy expression. ABTestInfo stores two of these, for the assigned and the better-performing
 * policy, and reads expConfCode from the assigned one for getAbTestPolicyCode.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ExperimentConfigResult implements Serializable {
    private String expConfCode;
    private String expConfName;
    /**
     * The list and expConfValuesStr are separate fields, and setting one never updates the other,
     * so callers must fill whichever form they later read.
     */
    private List<ExpConfValue> expConfValues; // 实验参数组信息
    private String expConfValuesStr; // 实验组参数json
    private String flowStraExpression; // 版本分配流模板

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
        // expConfValuesStr is not printed; the list is printed through its elements' own toString.
        return "ExperimentConfigResult{" +
            "expConfCode='" + expConfCode + '\'' +
            ", expConfName='" + expConfName + '\'' +
            ", expConfValues=" + expConfValues +
            ", flowStraExpression='" + flowStraExpression + '\'' +
            '}';
    }
}
