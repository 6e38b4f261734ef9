package com.norsalia.users.beans;

// 读接口的统一返回：code 200 为成功，否则 message 为原因
public class GeneralResultBean<T> {
    public int code;
    public String message;
    private T result;

    public T getResult() {
        return result;
    }
}
