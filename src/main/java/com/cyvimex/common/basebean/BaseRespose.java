package com.cyvimex.common.basebean;

import java.io.Serializable;

public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public T data;
}
