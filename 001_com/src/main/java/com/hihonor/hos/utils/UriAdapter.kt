/*
 * Moshi adapter reading a JSON string into an android Uri and writing a Uri back as its string
 * form.
 */
package com.hihonor.hos.utils

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal object UriAdapter : JsonAdapter<Uri>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            // Any exception while reading or parsing yields null, for example when the token is an
            // object and nextString throws.
            return try {
                val string = reader.nextString()
                Uri.parse(string)
            } catch (e: Exception) {
                null
            }
        } else {
            reader.nextNull<Unit>()
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Uri?) {
        // A null Uri is written as an empty string rather than JSON null.
        writer.value(value?.toString() ?: "")
    }
}
