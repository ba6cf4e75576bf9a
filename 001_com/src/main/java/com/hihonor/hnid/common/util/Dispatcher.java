/*
 * Source-retained annotation type holding two int constants, IO equal to 0 and Main equal to 1.
 */
package com.hihonor.hnid.common.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Dispatcher {
    public static final int IO = 0;
    public static final int Main = 1;
}
