/*
 * Interface extending TypeSourceHolder that requires implementers to expose a TypeSource.
 */
package com.ixdario.fido.asmapi

interface ExtendedTypeProvider: TypeSourceHolder {
    fun getTypeSource(): TypeSource
}
