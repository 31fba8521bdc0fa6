package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in account, stored in XmlUtils under "memberid" and "mobile" by the login screen.
 */
public class AccountUtils {
    public static String getMemberId(Context context) {
        return XmlUtils.getInstance(context).getKeyStringValue("memberid", "");
    }

    /** Null when nobody is signed in. */
    public static AccountEntity getAccountEntity(Context context) {
        String memberId = getMemberId(context);
        if (StringUtils.isEmpty(memberId)) {
            return null;
        }
        AccountEntity entity = new AccountEntity();
        entity.memberid = memberId;
        entity.mobile = XmlUtils.getInstance(context).getKeyStringValue("mobile", "");
        return entity;
    }
}
