package com.drabetro.cloud.entities

import com.drabetro.cloud.listener.LoginType

/** The signed-in account. */
class AccountEntity(@JvmField val mobile: String, @JvmField val memberid: String)

/** Posted on the EventBus after a sign-in. */
class LoginAccountEntity(@JvmField val loginType: LoginType?)

/** Posted on the EventBus after a sign-out. */
class LoginOutEntity

/** Posted on the EventBus after the account is cancelled. */
class CancelAccountEntity
