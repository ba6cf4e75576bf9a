package com.hihonor.id.core.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识被该注解修饰的仓库接口，是提供给外部使用的。
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface CoreRepo {
}
