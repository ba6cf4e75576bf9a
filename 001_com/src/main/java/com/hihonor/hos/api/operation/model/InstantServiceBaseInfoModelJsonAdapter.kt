/*
 * Converts InstantServiceBaseInfoModel to and from a JSON object with Moshi. fromJson matches each
 * key against the options list and reads its value into a local with the string or boxed-integer
 * adapter. It then copies those locals into a fresh model once the object closes. toJson writes
 * the four keys in a fixed order from the model's properties.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPPTER对象
 */
internal class InstantServiceBaseInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstantServiceBaseInfoModel>() {

    // 设置反序列化的key值
    private val options = JsonReader.Options.of("brandName", "layoutType", "serviceId", "serviceName")
    // 设置反序列化的类型
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brandName")
    /**
     * Int::class.javaObjectType requests the boxed java.lang.Integer type, matching the nullable
     * layoutType property; only that field uses this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "layoutType")

    // 具体反序列化过程
    override fun fromJson(reader: JsonReader): InstantServiceBaseInfoModel {
        var brandName: String? = null
        var layoutType: Int? = null
        var serviceId: String? = null
        var serviceName: String? = null

        // Each flag marks its key as seen; an absent key leaves that property null, and a repeated
        // key keeps its last value.
        var flag1 = 0
        var flag2 = 0
        var flag3 = 0
        var flag4 = 0


        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options: brandName 0, layoutType 1, serviceId
            // 2, serviceName 3. The branch numbers must follow that order; for example, a
            // layoutType key yields 1 and is read as an integer.
            when (reader.selectName(options)) {
                0 -> {
                    brandName = stringAdapter.fromJson(reader)
                    flag1 = 1
                }

                1 -> {
                    layoutType = intAdapter.fromJson(reader)
                    flag2 = 1
                }

                2 -> {
                    serviceId = stringAdapter.fromJson(reader)
                    flag3 = 1
                }

                3 -> {
                    serviceName = stringAdapter.fromJson(reader)
                    flag4 = 1
                }

                -1 -> {
                    // Index -1 marks an unknown key; skipping both its name and its value moves
                    // the reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return InstantServiceBaseInfoModel().apply {
            this.brandName = if (flag1 != 0) {
                brandName
            } else {
                null
            }

            this.layoutType = if (flag2 != 0) {
                layoutType
            } else {
                null
            }

            this.serviceId = if (flag3 != 0) {
                serviceId
            } else {
                null
            }

            this.serviceName = if (flag4 != 0) {
                serviceName
            } else {
                null
            }
        }
    }

    /**
     * A null model throws; the message points callers to the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: InstantServiceBaseInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandName")
        stringAdapter.toJson(writer, value_.brandName)
        writer.name("layoutType")
        intAdapter.toJson(writer, value_.layoutType)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.name("serviceName")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.endObject()

    }

    /**
     * Capacity 49 is the exact result length: 21 for the prefix with its opening parenthesis, 27
     * for the class name and 1 for the closing one.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InstantServiceBaseInfoModel").append(')')
    }
}
