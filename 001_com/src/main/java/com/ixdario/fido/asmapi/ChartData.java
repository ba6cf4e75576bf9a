/*
 * Holds parallel chart series as public lists, an index map by name, and a selected index that
 * starts at 0. Most members are plain getters and setters; setParsedValues converts strings into
 * doubles.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChartData {
    public List<Double> parsedValues;
    public List<Integer> counts;
    public List<Double> weights;
    public List<String> labels;
    public List<Integer> codes;
    public List<Double> extras;

    public Map<String, Integer> indexByName;
    public Integer selectedIndex = 0;

    public List<Double> getParsedValues() {
        return this.parsedValues;
    }



    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // Accepts numeric strings, "Infinity"/"-Infinity" and Double values; other entries are skipped.
    public void setParsedValues(List<String> parsed) {
        List<Double> values = new ArrayList<>();
        // The loop runs over Object, so entries that are not String or Double, such as null, fall
        // through every branch and are not added.
        for (Object value : parsed) {

            // Example: ["1.5", "-Infinity", "Infinity"] becomes [1.5, -Infinity, Infinity].
            if (value instanceof String && value.equals("-Infinity")) {
                values.add(Double.NEGATIVE_INFINITY);
            } else if (value instanceof String && value.equals("Infinity")) {
                values.add(Double.POSITIVE_INFINITY);
            } else if (value instanceof Double) {
                values.add((Double) value);
            } else if (value instanceof String) {
                // A string that is not a number makes parseDouble throw NumberFormatException, so
                // the method stops and parsedValues keeps its previous list.
                values.add(Double.parseDouble((String) value));
            }
        }
        // The field is replaced with a new list only after every entry has been converted.
        parsedValues = values;
    }

    public Map<String, Integer> getIndexByName() {
        return indexByName;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setCodes(List<Integer> codes) {
        this.codes = codes;
    }

    public List<Integer> getCodes() {
        return codes;
    }

    public void setCounts(List<Integer> counts) {
        this.counts = counts;
    }

    public List<Integer> getCounts() {
        return counts;
    }

    public void setWeights(List<Double> weights) {
        this.weights = weights;
    }

    public List<Double> getWeights() {
        return weights;
    }

    public List<Double> getExtras() {
        return extras;
    }

}
