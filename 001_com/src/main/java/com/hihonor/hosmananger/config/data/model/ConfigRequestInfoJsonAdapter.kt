package com.hihonor.hosmananger.config.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ConfigRequestInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigRequestInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("application")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "application")

    /**
     * The reflective constructor is cached; volatile lets other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigRequestInfo>? = null

    override fun toString(): String =
        StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("ConfigRequestInfo")
            append(')')
        }.toString()

    override fun toJson(writer: JsonWriter, value: ConfigRequestInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("application")
        stringAdapter.toJson(writer, value.application)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ConfigRequestInfo {
        var application: String? = null
        // 每一位对应一个未出现的字段，清零表示已读取
        var mask0 = -1

        reader.b()
        while (reader.f()) {
            when (reader.u(options)) {
                0 -> {
                    application = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("application", "application", reader)
                    // Clearing bit 0 records that application was present.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.z()
                    reader.A()
                }
            }
        }
        reader.d()
        // -1 has every bit set; clearing bit 0 gives -2, so application was read and the plain
        // constructor is enough.
        if (mask0 == -2) {
            return ConfigRequestInfo(
                application = application as String
            )
        }
        // 字段缺失时通过带默认值标记的构造函数创建
        val localConstructor: Constructor<ConfigRequestInfo> = this.constructorRef
            ?: ConfigRequestInfo::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Bit 0 still set tells this constructor to use the default "com.hihonor.hos"; application
        // is null here.
        return localConstructor.newInstance(application, mask0, null)
    }
}
