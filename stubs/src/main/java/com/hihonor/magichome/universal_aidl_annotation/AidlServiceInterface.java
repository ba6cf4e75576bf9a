// Stand-in for the smart-home AIDL kit's marker of an interface that is served over its binder bridge.
package com.hihonor.magichome.universal_aidl_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AidlServiceInterface {
}
