/*
 * Serializable holder of one PayloadBean; toString prints the text null when unset.
 */
package com.hihonor.mms.datacollector;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {
    public PayloadBean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
