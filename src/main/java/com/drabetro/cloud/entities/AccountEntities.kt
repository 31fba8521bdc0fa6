/*
 * Plain account classes; @JvmField exposes their values to Java as public fields.
 */
package com.drabetro.cloud.entities

import com.drabetro.cloud.listener.LoginType

/** The signed-in account. */
class AccountEntity(@JvmField val mobile: String, @JvmField val memberid: String)

class LoginAccountEntity(@JvmField val loginType: LoginType?)

class LoginOutEntity

class CancelAccountEntity
