/*
 * Carries one experiment outcome: its code, name and busIndentity, two ExperimentConfigResult
 * configurations (policy and bestPolicy) and a list of event strings. Every field is a plain
 * mutable value with no checks, so any of them may be null until set.
 */
package com.hihonor.iap.core.bean.retentionDialog;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ExperimentResult {
    private String expCode;
    private String expName;
    private String busIndentity;
    /**
     * The two configurations are independent references; setting one never touches the other.
     */
    private ExperimentConfigResult policy;
    private ExperimentConfigResult bestPolicy;
    private List<String> events;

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
        // The text form leaves out events, and the nested configurations print through
        // ExperimentConfigResult.toString, so their expConfValuesStr is left out as well.
        return "ExperimentResult{" +
            "expCode='" + expCode + '\'' +
            ", expName='" + expName + '\'' +
            ", busIndentity='" + busIndentity + '\'' +
            ", policy=" + policy +
            ", bestPolicy=" + bestPolicy +
            '}';
    }
}
