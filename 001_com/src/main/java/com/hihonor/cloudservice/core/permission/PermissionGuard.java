package com.hihonor.cloudservice.core.permission;

import com.hihonor.cloudservice.auth.api.DefaultAuthChecker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method which annotation by this annotation would be act as a cloud service api, value in it defines the
 * operation code as a uri, {@link AuthChecker} gives a default value as {@link DefaultAuthChecker}, which supply a
 * default authenticate operation
 *
 */
@Target({ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface PermissionGuard {
    /**
     * authenticate operation type, which would set the operation type and would be used for validate
     * operation custom
     *
     * @return operation for validation
     */

    String value();

    /**
     * the cloud service authenticate checker, which provides authenticate process, this value could
     * give a customize authenticate checker, in this case, a default checker {@link DefaultAuthChecker}
     * would be use
     *
     * @return {@link AuthChecker}
     */
    Class<? extends AuthChecker> authChecker() default DefaultAuthChecker.class;
}
