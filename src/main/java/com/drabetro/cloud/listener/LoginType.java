/*
 * Has one constant, LOGIN, which the fragment test posts inside a LoginAccountEntity.
 */
package com.drabetro.cloud.listener;

/** How an account event came about. */
public enum LoginType {
    LOGIN
}
