package com.hihonor.gamecenter.gamesdk.core.dialog.coupon

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a banner's RecyclerView to one whole page after each scroll or fling.
 */
open class BannerSnapHelper : PagerSnapHelper()
