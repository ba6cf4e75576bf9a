/*
 * Wraps a possibly null, mutable list of frequency-control rule records.
 */
package com.hihonor.hosmananger.frecontrol.data.network.model

data class FreControlRuleInfo(val freControlRuleList: MutableList<FreControlRuleJson>?)
