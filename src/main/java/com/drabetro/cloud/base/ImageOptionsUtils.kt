/*
 * Builds a new display options object on each call, for list and poster images. Memory caching is
 * on, so a URL shown again can come from memory.
 */
package com.drabetro.cloud.base

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.xjmty.wlmqrmt.R

object ImageOptionsUtils {
    /** A grey placeholder while loading and on failure; corners rounded by radius px. */
    fun getListOptions(radius: Int): DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.color_B6B6B6)
            .showImageForEmptyUri(R.color.color_B6B6B6)
            .showImageOnFail(R.color.color_B6B6B6)
            .cacheInMemory(true)
            .displayer(RoundedBitmapDisplayer(radius))
            .build()
}
