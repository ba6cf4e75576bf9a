/*
 * Two-constant enum, CLASS and NamedClass, in the request package.
 */
package com.hihonor.hmf.orb.aidl.request;

public enum TypeKind {
    CLASS,
    NamedClass,
}
