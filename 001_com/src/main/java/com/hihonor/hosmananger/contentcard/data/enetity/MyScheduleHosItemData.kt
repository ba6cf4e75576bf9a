/*
 * Describes one schedule entry as twenty nullable properties, all defaulting to null.
 * MyScheduleHosItemDataJsonAdapter reads and writes them as JSON under the same names. That
 * adapter's bit mask and its reflective constructor lookup both depend on the order of the
 * constructor parameters here, so adding, removing or moving a property means changing the adapter
 * as well.
 */
package com.hihonor.hosmananger.contentcard.data.enetity

import com.squareup.moshi.JsonClass

/**
 * The annotation lets Moshi find MyScheduleHosItemDataJsonAdapter by this class's name.
 */
@JsonClass(generateAdapter = true)
data class MyScheduleHosItemData(
                var scheduleType: Int? = null,

                val isSolarTerm: Boolean? = null,

                var eventId: String? = null,

                var eventCalendarType: String? = null,

                var title: String? = null,

                var complete: String? = null,

                var description: String? = null,

                var bodyTruncated: String? = null,

                var dtstart: String? = null,

                var dtend: String? = null,
                var eventTimeZone: String? = null,
                var eventLocation: String? = null,
                var dueData: String? = null,
                var smallPicUrl: String? = null,
                var smallUnfoldPicUrl: String? = null,
                var middlePicUrl: String? = null,
                var middleUnfoldPicUrl: String? = null,
                var bigPicUrl: String? = null,
                var bigUnfoldPicUrl: String? = null,
                var eventType: String? = null
       ){

}
