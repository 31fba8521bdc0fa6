package com.drabetro.cloud.entities;

/** Posted on the EventBus after a sign-out. */
public class LoginOutEntity {
}
