/*
 * Holds an HTTP response body as its content type, declared length and raw bytes so it can be
 * parcelled between processes. equals and hashCode are overridden so two bodies compare by the
 * contents of their byte arrays rather than by array identity.
 */
package com.dorbebex.id.urc.ipc.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates a HTTP Response Body.
 *
 * The response body is stored as a byte array.
 */
@Parcelize
data class UrcResponseBody(
  val contentTypeString: String?,
  val contentLength: Long,
  val source: ByteArray?
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as UrcResponseBody

    if (contentTypeString != other.contentTypeString) return false
    if (contentLength != other.contentLength) return false
    // Two null sources count as equal, while one null and one non-null source do not.
    if (source != null) {
      if (other.source == null) return false
      if (!source.contentEquals(other.source)) return false
    } else if (other.source != null) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contentTypeString?.hashCode() ?: 0
    result = 31 * result + contentLength.hashCode()
    result = 31 * result + (source?.contentHashCode() ?: 0)
    return result
  }
}
