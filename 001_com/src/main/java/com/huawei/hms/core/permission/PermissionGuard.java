package com.huawei.hms.core.permission;

import com.hihonor.hms.auth.api.DefaultAuthChecker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to grant the permission
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionGuard {
    /**
     * Permission to be granted
     */
    String value();

    /**
     * Authentication check
     * By default, the DefaultAuthChecker class is used.
     */
    Class<? extends AuthChecker> authChecker() default DefaultAuthChecker.class;
}
