package com.hihonor.gamecenter.gamesdk.common.framework.data

/**
 * Marks a String that names a message between the SDK and the core ("server_connect", ...).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class MessageType
