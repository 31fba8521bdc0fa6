package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Receives one CMS answer on the main thread.
 */
public abstract class CmsSubscriber<T> {
    public final Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);
}
