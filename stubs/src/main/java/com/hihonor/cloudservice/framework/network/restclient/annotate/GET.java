// Stand-in for the network kit's REST annotation: marks a GET call of a service interface.
package com.hihonor.cloudservice.framework.network.restclient.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    String value() default "";
}
