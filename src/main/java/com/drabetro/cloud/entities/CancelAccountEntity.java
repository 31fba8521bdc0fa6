package com.drabetro.cloud.entities;

/** Posted on the EventBus after the account is cancelled. */
public class CancelAccountEntity {
}
