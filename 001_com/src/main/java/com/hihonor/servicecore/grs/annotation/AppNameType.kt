/*
 * Marks a value parameter as an app name type; the marker exists only in source and is not kept
 * after compilation.
 */
package com.hihonor.servicecore.grs.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AppNameType
