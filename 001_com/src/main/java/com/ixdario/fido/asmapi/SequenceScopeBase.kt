/*
 * Interface extending BaseScope that declares no members of its own.
 */
package com.ixdario.fido.asmapi

interface SequenceScopeBase : BaseScope{

}
