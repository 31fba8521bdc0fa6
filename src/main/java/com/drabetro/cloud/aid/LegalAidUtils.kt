/*
 * Gets a legal-aid token from the server for the signed-in account, stores it and passes it on. It
 * also sends refresh messages to the Flutter page through FlutterPluginJumpToAct. Host and scheme
 * come from the server_url string resource, read through CloudApplication.instance, so these calls
 * need the application created first.
 */
package com.drabetro.cloud.aid

import android.app.Activity
import android.net.Uri
import com.cmstopcloud.librarys.utils.XmlUtils
import com.drabetro.cloud.base.AccountUtils
import com.drabetro.cloud.base.CloudApplication
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsSubscriber
import com.google.gson.JsonObject
import com.xjmty.wlmqrmt.R

/** The legal-aid service's token and the messages sent to its Flutter page. */
object LegalAidUtils {
    interface TokenInterface {
        fun refreshToken(token: String)
    }

    /** Fetches a token for the signed-in account, stores it as "legal_token" and hands it on. */
    fun getToken(activity: Activity, tokenInterface: TokenInterface) {
        val account = AccountUtils.getAccountEntity(activity)
        // With nobody signed in, an empty mobile and an empty member id are sent.
        CTMediaCloudRequest.instance.legalToken(account?.mobile.orEmpty(), account?.memberid.orEmpty(), JsonObject::class.java,
                object : CmsSubscriber<JsonObject>(activity) {
                    override fun onSuccess(answer: JsonObject) {
                        val token = answer["token"].asString
                        XmlUtils.getInstance(activity).saveKey("legal_token", token)
                        tokenInterface.refreshToken(token)
                    }

                    // On failure, tokenInterface is never called and nothing is stored.
                    override fun onFailure(message: String?) {}
                })
    }

    fun refreshToken(plugin: FlutterPluginJumpToAct?, phone: String?, memberId: String?, token: String) {
        // Sent as a map with the keys phone, member_id and token; a null plugin sends nothing.
        plugin?.invoke("refreshToken", hashMapOf("phone" to phone, "member_id" to memberId, "token" to token))
    }

    fun refreshHomeUI(plugin: FlutterPluginJumpToAct?) {
        plugin?.invoke("refreshHomeUI", null)
    }

    /** The server's host and port. */
    fun getDomain(): String = Uri.parse(serverUrl()).encodedAuthority!!

    /**
     * A case-sensitive prefix test on the raw resource text.
     */
    fun isHttps() = serverUrl().startsWith("https")

    private fun serverUrl() = CloudApplication.instance.getString(R.string.server_url)
}
