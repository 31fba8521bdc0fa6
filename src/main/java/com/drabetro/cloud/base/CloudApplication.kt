/*
 * Starts process-wide services when the app starts: the static instance, ImageLoader's default
 * configuration and the cached Flutter engine. ImageLoaderUtils relies on the loader being
 * initialised here.
 */
package com.drabetro.cloud.base

import android.app.Application
import com.drabetro.cloud.aid.FlutterEngineCaches
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

class CloudApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        FlutterEngineCaches.init(this)
    }

    companion object {
        lateinit var instance: CloudApplication
    }
}
