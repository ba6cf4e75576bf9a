package com.ixdario.fido.asmapi

/**
 * Represents a substring of a character sequence that was captured by a group during a regular expression match.
 *
 * @property value The substring captured by the group.
 * @property range The range of indices in the original string where this group match occurred.
 */
public data class MatchGroup(public val value: String, public val range: IndexRange)
