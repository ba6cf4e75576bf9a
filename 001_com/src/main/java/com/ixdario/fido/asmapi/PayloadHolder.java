/*
 * Holds a name and a set of labels through plain accessors; setHint and setLabel accept a value
 * but store nothing.
 */
package com.ixdario.fido.asmapi;

import java.util.Set;

public class PayloadHolder {
    public String name;
    public Set<String> labels;

    public Set<String> getLabels() {
        return labels;
    }

    public void setHint(String hint) {
    }

    public void setLabels(Set<String> set) {
        labels = set;
    }

    public void setLabel(String label) {
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }
}
