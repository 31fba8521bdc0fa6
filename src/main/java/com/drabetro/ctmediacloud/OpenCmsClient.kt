/*
 * Wraps the request's RxJava subscription so a caller can cancel a pending request.
 */
package com.drabetro.ctmediacloud

import rx.Subscription

/** The handle of one request; once cancelled, its subscriber is not called. */
class OpenCmsClient(private val subscription: Subscription) {
    fun cancel() = subscription.unsubscribe()
}
