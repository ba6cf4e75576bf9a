// Stand-in for the network kit's REST annotation: marks the parameter that holds the per-call timeouts.
package com.hihonor.cloudservice.framework.network.restclient.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ClientConfig {
}
