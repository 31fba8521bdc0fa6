/*
 * Reads the stored template number from XmlUtils settings under the key template.
 */
package com.drabetro.cloud.base

import android.content.Context
import com.cmstopcloud.librarys.utils.XmlUtils

object TemplateManager {
    /** The configured template number, 0 when none is stored. */
    @JvmStatic
    fun getTemplates(context: Context) = XmlUtils.getInstance(context).getKeyIntValue("template", 0)
}
