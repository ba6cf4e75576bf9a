package com.hihonor.gamecenter.gamesdk.common.framework.annotation

/**
 * Marks a class or member that must keep its name, because it is reached by name (parcels, JSON,
 * JavaScript).
 */
@Retention(AnnotationRetention.BINARY)
annotation class Keep
