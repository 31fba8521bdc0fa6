package com.drabetro.cloud.entities;

/** The signed-in account. */
public class AccountEntity {
    public String mobile;
    public String memberid;
}
