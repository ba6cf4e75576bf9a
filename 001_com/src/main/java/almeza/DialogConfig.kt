package almeza

import android.graphics.drawable.Drawable

/**
 * What RecallDialogHelper.createDialog shows: the texts, the app icon, the layout type (101 recall,
 * 102 download; only these two set the content text) and whether the download layout ("1") is
 * used with the model's app details.
 */
data class DialogConfig(
    val title: String?,
    val content: String?,
    val icon: Drawable?,
    val negativeText: String?,
    val positiveText: String?,
    val layoutType: Int,
    val trafficLayout: String?,
    val model: HmInnerModel?
)
