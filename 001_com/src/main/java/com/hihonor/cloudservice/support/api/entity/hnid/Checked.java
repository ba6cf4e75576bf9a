package com.hihonor.cloudservice.support.api.entity.hnid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Checked
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Checked {
    /**
     * value
     *
     * @return String
     */
    String value();

    /**
     * permission
     *
     * @return String...
     */
    String[] permission() default {""};

    /**
     * scope
     *
     * @return String...
     */
    String[] scope() default {""};
}
