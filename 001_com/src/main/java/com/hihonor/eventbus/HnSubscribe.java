/*
 * Marks a one-parameter method as an HnEventBus handler, choosing its delivery thread and whether
 * it replays sticky events on registration.
 */
package com.hihonor.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HnSubscribe {
    HnThreadMode threadMode() default HnThreadMode.POSTING;
    boolean sticky() default false; // 是否需要粘性通知
}
