/*
 * Its context supplies the server_url string, and each request calls either onSuccess or onFailure
 * once.
 */
package com.drabetro.ctmediacloud.base

import android.content.Context

/** Receives one CMS answer on the main thread. */
abstract class CmsSubscriber<T>(val context: Context) {
    abstract fun onSuccess(t: T)

    abstract fun onFailure(message: String?)
}
