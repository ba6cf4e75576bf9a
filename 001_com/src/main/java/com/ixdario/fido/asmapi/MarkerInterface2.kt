package com.ixdario.fido.asmapi

/**
 * 标记没有任何方法，类似 Cloneable和Serializable
 */
interface MarkerInterface2
