/*
 * Server reply envelope, filled from JSON; RxHelper treats code "200" as success.
 */
package com.cyvimex.common.basebean;

public class BaseRespose<T> {
    public String code;
    public String msg;
    public T data;
}
