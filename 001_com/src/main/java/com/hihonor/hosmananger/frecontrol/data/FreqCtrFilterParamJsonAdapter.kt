/*
 * Converts FreqCtrFilterParam between JSON objects and instances, field by field. fromJson fills
 * two local variables as matching names arrive and builds the object only after the loop ends.
 * toJson writes both keys in a fixed order. Both directions use the same two field adapters, which
 * are built once in the constructor.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.ixdario.fido.asmapi.dv2
import com.ixdario.fido.asmapi.fz2
import com.ixdario.fido.asmapi.lp2
import com.ixdario.fido.asmapi.sp2
import com.ixdario.fido.asmapi.up2
import com.ixdario.fido.asmapi.xp2
import com.squareup.moshi.JsonReader

class FreqCtrFilterParamJsonAdapter(moshi: up2) : lp2<FreqCtrFilterParam>() {
    /**
     * The position of each name in this list is the branch number that fromJson matches:
     * identifies is 0 and frequencyCtrlInfoList is 1.
     */
    private val options = JsonReader.a_2.a("identifies", "frequencyCtrlInfoList")
    private val nullableStringAdapter = fz2.a(
        moshi, String::class.java, "identifies",
        "moshi.adapter(String::cl\u2026emptySet(), \"identifies\")"
    )
    private val nullableListOfFreControlInfoAdapter: lp2<List<FreControlInfo>> =
        dv2.a(
            moshi,
            xp2.j(
                List::class.java,
                FreControlInfo::class.java
            ), "frequencyCtrlInfoList", "moshi.adapter(Types.newP\u2026 \"frequencyCtrlInfoList\")"
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("FreqCtrFilterParam")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FreqCtrFilterParam {
        // Both start null, so a key absent from the input leaves that property null in the result.
        var identifies: String? = null
        var frequencyCtrlInfoList: List<FreControlInfo>? = null

        reader.b()
        while (reader.f()) {
            // If a key repeats, the last value read wins, since each branch simply reassigns its
            // variable.
            when (reader.r(options)) {
                -1 -> {
                    reader.v()
                    reader.w()
                }

                0 -> identifies = nullableStringAdapter.fromJson(reader)
                1 -> frequencyCtrlInfoList = nullableListOfFreControlInfoAdapter.fromJson(reader)
            }
        }
        reader.d()
        return FreqCtrFilterParam(
            identifies = identifies,
            frequencyCtrlInfoList = frequencyCtrlInfoList,
        )
    }

    override fun toJson(writer: sp2, value_: FreqCtrFilterParam?) {
        if (value_ == null) {
            // A null value is rejected here rather than written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("identifies")
        nullableStringAdapter.toJson(writer, value_.identifies)
        writer.i("frequencyCtrlInfoList")
        nullableListOfFreControlInfoAdapter.toJson(writer, value_.frequencyCtrlInfoList)
        writer.e()
    }
}
