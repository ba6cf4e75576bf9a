// Stand-in for the H5 container's annotation that marks the method receiving the activity result of a request code.
package com.hihonor.hm.h5.container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TargetJsResult {
    int[] requestCode();
}
