/*
 * Turns each CMS call into a GET to the server_url string plus a path and query, run on an RxJava
 * io thread. The answer is parsed with Gson into the caller's class and delivered to a
 * CmsSubscriber on the main looper. The request starts as soon as a method is called, and the
 * returned OpenCmsClient can cancel it.
 */
package com.drabetro.ctmediacloud

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.google.gson.Gson
import com.xjmty.wlmqrmt.R
import rx.Observable
import rx.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** CMS requests: each is an HTTP GET to the server address setting, answered with JSON on the main thread. */
class CTMediaCloudRequest private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Schedules work by posting it to the main looper, so subscriber callbacks can touch views.
     */
    private val mainThread = Schedulers.from { mainHandler.post(it) }
    private val gson = Gson()

    fun <T> liveList(page: Int, pageSize: Int, clazz: Class<T>, subscriber: CmsSubscriber<T>) =
            get("live/list", clazz, subscriber, "page" to page, "pagesize" to pageSize)

    fun <T> requestSpecialListData(trsurl: String?, contentid: String?, siteid: String?, clazz: Class<T>, subscriber: CmsSubscriber<T>) =
            get("special", clazz, subscriber, "trsurl" to trsurl, "contentid" to contentid, "siteid" to siteid)

    fun <T> getPoster(posterId: Int, clazz: Class<T>, subscriber: CmsSubscriber<T>) = get("poster", clazz, subscriber, "id" to posterId)

    /** A token of the legal-aid service for this account; phone and member id are empty for a guest. */
    fun <T> legalToken(phone: String, memberId: String, clazz: Class<T>, subscriber: CmsSubscriber<T>) =
            get("legal/token", clazz, subscriber, "phone" to phone, "memberid" to memberId)

    private fun <T> get(path: String, clazz: Class<T>, subscriber: CmsSubscriber<T>, vararg params: Pair<String, Any?>): OpenCmsClient {
        // The path is appended with no separator, so server_url must end with a slash. For
        // example, liveList(2, 20) asks for that address plus live/list?page=2&pagesize=20.
        val uri = Uri.parse(subscriber.context.getString(R.string.server_url) + path).buildUpon()
        // A null value becomes an empty parameter rather than a missing one.
        params.forEach { uri.appendQueryParameter(it.first, it.second?.toString().orEmpty()) }
        return OpenCmsClient(Observable.fromCallable {
            val connection = URL(uri.build().toString()).openConnection() as HttpURLConnection
            // Any status other than 200, a network error or a Gson failure reaches onFailure. A
            // 404, for instance, gives the message HTTP 404.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            gson.fromJson(connection.inputStream.reader().use { it.readText() }, clazz)
        }.subscribeOn(Schedulers.io()).observeOn(mainThread).subscribe({ subscriber.onSuccess(it) }, { subscriber.onFailure(it.message) }))
    }

    companion object {
        @JvmStatic
        val instance = CTMediaCloudRequest()
    }
}
