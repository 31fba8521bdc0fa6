/*
 * Gathers app-wide helpers for screens: opening an item's detail screen, showing a poster image
 * fetched from the server in a dialog, reading the comment switches from XmlUtils settings and
 * resolving the theme colour.
 */
package com.drabetro.cloud.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import b.a.a.j.ImageLoaderUtils
import com.cmstopcloud.librarys.utils.XmlUtils
import com.drabetro.cloud.activities.LeaderDetailsActivity
import com.drabetro.cloud.entities.NewItem
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.google.gson.JsonObject
import com.xjmty.wlmqrmt.R

object ActivityUtils {
    /** Opens the item's detail screen; LeaderDetailsActivity is the one this part of the app holds. */
    @JvmStatic
    fun startNewsDetailActivity(context: Context, intent: Intent, bundle: Bundle, item: NewItem, isList: Boolean) {
        // The item goes into the caller's own bundle, which is changed too. NewItem is
        // Serializable, as putSerializable requires.
        bundle.putSerializable("newItem", item)
        // setClass replaces any component already on the passed intent; that intent object itself
        // is changed and then started.
        context.startActivity(intent.setClass(context, LeaderDetailsActivity::class.java).putExtras(bundle))
    }

    /** Shows the poster's image in a dialog closed by a tap; nothing shows when the request fails. */
    @JvmStatic
    fun getPoster(activity: Activity, posterId: Int, isShare: Boolean) {
        CTMediaCloudRequest.instance.getPoster(posterId, JsonObject::class.java, object : CmsSubscriber<JsonObject>(activity) {
            override fun onSuccess(poster: JsonObject) {
                // The translucent, no-title theme lets the image cover the window over the current
                // screen.
                val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                val imageView = ImageView(activity)
                // Radius 0 gives square corners.
                ImageLoaderUtils.displayImage(poster["image"].asString, imageView, ImageOptionsUtils.getListOptions(0))
                imageView.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(imageView)
                dialog.show()
            }

            override fun onFailure(message: String?) {}
        })
    }

    @JvmStatic
    fun isCanComment(context: Context) = XmlUtils.getInstance(context).getKeyBooleanValue("can_comment", true)

    @JvmStatic
    fun isOpenSysComment(context: Context) = XmlUtils.getInstance(context).getKeyBooleanValue("open_sys_comment", false)

    @JvmStatic
    fun getThemeColor(context: Context) = ContextCompat.getColor(context, R.color.theme_color)
}
