/*
 * Reads the signed-in account from XmlUtils settings; a stored empty or missing member id means
 * nobody is signed in.
 */
package com.drabetro.cloud.base

import android.content.Context
import com.cmstopcloud.librarys.utils.XmlUtils
import com.drabetro.cloud.entities.AccountEntity

/** The signed-in account, stored in XmlUtils under "memberid" and "mobile" by the login screen. */
object AccountUtils {
    @JvmStatic
    fun getMemberId(context: Context): String = XmlUtils.getInstance(context).getKeyStringValue("memberid", "")

    /** Null when nobody is signed in. */
    @JvmStatic
    fun getAccountEntity(context: Context) = getMemberId(context).ifEmpty { null }?.let {
        // The mobile defaults to empty text when only the member id is stored.
        AccountEntity(XmlUtils.getInstance(context).getKeyStringValue("mobile", ""), it)
    }
}
