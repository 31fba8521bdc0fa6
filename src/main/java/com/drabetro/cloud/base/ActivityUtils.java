package com.drabetro.cloud.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.activities.LeaderDetailsActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.JsonObject;
import com.xjmty.wlmqrmt.R;

public class ActivityUtils {
    /** Opens the item's detail screen; LeaderDetailsActivity is the one this part of the app holds. */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, boolean isList) {
        bundle.putSerializable("newItem", item);
        intent.setClass(context, LeaderDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Shows the poster's image in a dialog closed by a tap; nothing shows when the request fails. */
    public static void getPoster(Activity activity, int posterId, boolean isShare) {
        CTMediaCloudRequest.getInstance().getPoster(posterId, JsonObject.class, new CmsSubscriber<JsonObject>(activity) {
            @Override
            public void onSuccess(JsonObject poster) {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                ImageView imageView = new ImageView(activity);
                b.a.a.j.l.b(poster.get("image").getAsString(), imageView, ImageOptionsUtils.getListOptions(0));
                imageView.setOnClickListener(v -> dialog.dismiss());
                dialog.setContentView(imageView);
                dialog.show();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public static boolean isCanComment(Context context) {
        return XmlUtils.getInstance(context).getKeyBooleanValue("can_comment", true);
    }

    public static boolean isOpenSysComment(Context context) {
        return XmlUtils.getInstance(context).getKeyBooleanValue("open_sys_comment", false);
    }

    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme_color);
    }
}
