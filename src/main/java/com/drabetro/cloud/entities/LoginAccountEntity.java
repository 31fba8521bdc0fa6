package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

/** Posted on the EventBus after a sign-in. */
public class LoginAccountEntity {
    public LoginType loginType;

    public LoginAccountEntity(LoginType loginType) {
        this.loginType = loginType;
    }
}
