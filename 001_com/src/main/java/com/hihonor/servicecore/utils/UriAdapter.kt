/*
 * Moshi adapter that turns JSON strings into android.net.Uri values. A JSON null is consumed and
 * read as null, and a parse failure is logged and also gives null. When writing, a null Uri
 * becomes an empty string, which is read back through Uri.parse rather than as null.
 */
package com.hihonor.servicecore.utils

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object UriAdapter : JsonAdapter<Uri?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        return if (reader.peek() != NULL) {
            try {
                Uri.parse(reader.nextString())
            } catch (e: Exception) {
                Logger.error("UriAdapter fromJson failed,the reason is:$e")
                null
            }
        } else {
            reader.nextNull<Unit>()
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, uri: Uri?) {
        writer.value(uri?.toString() ?: "")
    }
}
