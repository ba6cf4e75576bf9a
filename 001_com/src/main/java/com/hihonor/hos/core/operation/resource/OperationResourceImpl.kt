/*
 * Wraps a raw resource string as a Parcelable OperationResource; that string is the only state,
 * returned by name (empty when null) and alone written to a parcel. The first identifier read
 * parses it as JSON into a ResourceModel and also launches a background coroutine running
 * PreInstallAppCollector on the result, then builds a BaseInfoResource from the model's spaceCode
 * and baseInfo.
 */
package com.hihonor.hos.core.operation.resource

import android.os.Parcel
import android.os.Parcelable
import com.ixdario.fido.asmapi.BaseInfoResource
import com.google.gson.reflect.TypeToken
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.ResourceModel
import com.hihonor.hos.confusion.PreInstallAppCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OperationResourceImpl(private val originalResource: String?) : OperationResource() {

    constructor(parcel: Parcel) : this(parcel.readString())

    override val name: String
        get() = originalResource ?: ""

    /**
     * Lazy, so parsing and the collector launch happen once per instance; a null string gives a
     * null model, yet the collector is still launched.
     */
    private val model: ResourceModel? by lazy {
        val resourceData = this.originalResource

        val model = resourceData?.let {
            val adapter = JsonParser2.moshi.adapter<ResourceModel>(object : TypeToken<ResourceModel>() {}.type)
            adapter.fromJson(it)
        }
        // The launch is not awaited, so the model is returned before collect() finishes.
        CoroutineScope(Dispatchers.IO).launch {
            PreInstallAppCollector(model).collect()
        }
        model
    }

    override val identifier: OperationResource.Key
        get() = BaseInfoResource(model?.spaceCode, model?.baseInfo)

    override fun toString(): String {
        return super.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalResource)
    }

    companion object CREATOR : Parcelable.Creator<OperationResourceImpl> {
        override fun createFromParcel(parcel: Parcel): OperationResourceImpl {
            return OperationResourceImpl(parcel)
        }

        override fun newArray(size: Int): Array<OperationResourceImpl?> {
            return arrayOfNulls(size)
        }
    }
}
