/*
 * Holds a mutable, process-wide root name that defaults to "root".
 */
package com.ixdario.fido.asmapi

object RootPathHolder{
  var rootName = "root"
}
