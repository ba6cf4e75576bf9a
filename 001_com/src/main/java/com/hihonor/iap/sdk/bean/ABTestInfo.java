/*
 * Serializable holder for one A/B experiment: its code, name, business identity, the policy
 * assigned to this caller, a better-performing policy, and a list of event names. The two policy
 * fields share the ExperimentConfigResult type, and getAbTestPolicyCode reads the code out of the
 * assigned policy. @Keep stops code shrinkers from removing or renaming the class and its members.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ABTestInfo implements Serializable {
    private String expCode;
    private String expName;
    private String busIndentity;
    private ExperimentConfigResult policy;
    private ExperimentConfigResult bestPolicy; // 效果更优的版本
    private List<String> events;

    /**
     * Returns an empty string rather than null when no policy is set, so callers can compare or
     * concatenate without a null check; it can still return null if the policy itself carries a
     * null code.
     */
    public String getAbTestPolicyCode() {
        if (policy != null) {
            return policy.getExpConfCode();
        }
        return "";
    }

    public ExperimentConfigResult getBestPolicy() {
        return bestPolicy;
    }

    public String getBusIndentity() {
        return busIndentity;
    }

    public List<String> getEvents() {
        return events;
    }

    public String getExpCode() {
        return expCode;
    }

    public String getExpName() {
        return expName;
    }

    public ExperimentConfigResult getPolicy() {
        return policy;
    }

    public void setBestPolicy(ExperimentConfigResult bestPolicy) {
        this.bestPolicy = bestPolicy;
    }

    public void setBusIndentity(String busIndentity) {
        this.busIndentity = busIndentity;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public void setPolicy(ExperimentConfigResult policy) {
        this.policy = policy;
    }

    @Override
    public String toString() {
        // The output is labelled ExperimentResult and leaves out the events list.
        return "ExperimentResult{" +
            "expCode='" + expCode + '\'' +
            ", expName='" + expName + '\'' +
            ", busIndentity='" + busIndentity + '\'' +
            ", policy=" + policy +
            ", bestPolicy=" + bestPolicy +
            '}';
    }
}
