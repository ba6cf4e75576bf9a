/*
 * Holds an invoice instruction result: a cache duration and a list of Instructions, each set and
 * read through plain accessors, with toString printing both fields.
 */
package com.hihonor.iap.core.bean.invoice;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InvoiceInstructionResult {
    private int cacheDuration;
    private List<Instructions> instructions;

    /**
     * Returns the int field widened to long, so callers get a long even though setCacheDuration
     * accepts only int.
     */
    public long getCacheDuration() {
        return cacheDuration;
    }

    public List<Instructions> getInstructions() {
        return instructions;
    }

    public void setCacheDuration(int cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public void setInstructions(List<Instructions> instructions) {
        this.instructions = instructions;
    }

    @Override
    public String toString() {
        return "InvoiceListResult{" +
                "cacheDuration=" + cacheDuration +
                ", optionList=" + instructions +
                '}';
    }
}
