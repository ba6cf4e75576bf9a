package com.ixdario.fido.asmapi

/**
 * Covariant in T, so ValueProvider2<Int> can be used as ValueProvider2<Number>.
 */
interface ValueProvider2<out T>{
	val value:T
}
