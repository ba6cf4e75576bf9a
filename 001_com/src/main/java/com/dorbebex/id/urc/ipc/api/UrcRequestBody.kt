/*
 * Parcelable request body holding a content type, declared length, raw bytes and one-shot and
 * duplex flags. Equality and hashing are overridden so that two bodies with equal byte contents
 * compare equal.
 */
package com.dorbebex.id.urc.ipc.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UrcRequestBody(
    val contentTypeString: String?,
    val contentLength: Long,
    val byteContent: ByteArray = ByteArray(0),
    val isOneShot: Boolean = false,
    val isDuplex: Boolean = false,
) : Parcelable {

    // Compares the byte content by value instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UrcRequestBody

        if (contentTypeString != other.contentTypeString) return false
        if (contentLength != other.contentLength) return false
        // Compares array contents element by element, because a data class's default equals
        // compares array references, so equal bytes in separate arrays would not match.
        if (!byteContent.contentEquals(other.byteContent)) return false
        if (isOneShot != other.isOneShot) return false
        return isDuplex == other.isDuplex
    }

    override fun hashCode(): Int {
        // A null content type hashes as 0, and the bytes hash by content, matching equals.
        var result = contentTypeString?.hashCode() ?: 0
        result = 31 * result + contentLength.hashCode()
        result = 31 * result + byteContent.contentHashCode()
        result = 31 * result + isOneShot.hashCode()
        result = 31 * result + isDuplex.hashCode()
        return result
    }
}
