/*
 * Value kinds ClientProxy uses to choose the Bundle getter or setter for each type.
 */
package com.hihonor.magichome.universal_aidl_core;

public enum TypeKind {
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
    SERIALIZABLE,
    PARCELABLE,
    BUNDLE,
    CALLBACK,
    OBJECT;
}
