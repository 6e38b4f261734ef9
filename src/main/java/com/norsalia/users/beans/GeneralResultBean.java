/*
 * Server reply envelope: a status code, a message and a typed result.
 */
package com.norsalia.users.beans;

public class GeneralResultBean<T> {
    public int code;
    public String message;
    private T result;

    public T getResult() {
        return result;
    }
}
