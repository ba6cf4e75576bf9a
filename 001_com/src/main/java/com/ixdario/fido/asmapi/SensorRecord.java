/*
 * Holds a labelled series of chart samples, plus a mode value from c and a threshold. A new record
 * has empty ChartData, mode c.N and threshold Double.MIN_VALUE.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

import lib.android.paypal.com.magnessdk.s.b.c;

public class SensorRecord {

    public ChartData samples;
    public String label;
    public c mode = c.N;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one.
     */
    public Double threshold = Double.MIN_VALUE;

    public SensorRecord() {
        this.samples = new ChartData();
    }

    /**
     * Values and names both come from the current samples, so setSamples changes what they return.
     */
    public List<Double> getValues() {
        return this.samples.getParsedValues();
    }

    public void setSamples(ChartData samples) {
        this.samples = samples;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getNames() {
        return this.samples.getLabels();
    }

    /**
     * Only "N", "C", "H" and "A" change the mode; any other string leaves it as it was, and a null
     * argument throws NullPointerException.
     */
    public void setMode(String mode) {
        if (mode.equals("N")) {
            this.mode = c.N;
        } else if (mode.equals("C")) {
            this.mode = c.C;
        } else if (mode.equals("H")) {
            this.mode = c.H;
        } else if (mode.equals("A")) {
            this.mode = c.A;
        }

    }

    public ChartData getSamples() {
        return samples;
    }

    public String getLabel() {
        return label;
    }

    public boolean isModeC() {
        return mode == c.C;
    }

    public boolean isModeH() {
        return mode == c.H;
    }
}
