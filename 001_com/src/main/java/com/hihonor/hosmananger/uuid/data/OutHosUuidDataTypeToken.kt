package com.hihonor.hosmananger.uuid.data

import com.ixdario.fido.asmapi.TypeToken

/**
 * OutHosUuidData.toJsonString uses its type to look up the adapter.
 */
class OutHosUuidDataTypeToken : TypeToken<OutHosUuidData>()
