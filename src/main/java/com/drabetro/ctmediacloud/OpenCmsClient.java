package com.drabetro.ctmediacloud;

import rx.Subscription;

/**
 * The handle of one request; once cancelled, its subscriber is not called.
 */
public class OpenCmsClient {
    private final Subscription subscription;

    OpenCmsClient(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancel() {
        subscription.unsubscribe();
    }
}
