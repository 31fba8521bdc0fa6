package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;

public class TemplateManager {
    /** The configured template number, 0 when none is stored. */
    public static int getTemplates(Context context) {
        return XmlUtils.getInstance(context).getKeyIntValue("template", 0);
    }
}
