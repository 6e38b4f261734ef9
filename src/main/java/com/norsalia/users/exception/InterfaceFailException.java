/*
 * Checked error for a server reply whose code isn't 200; it carries that reply's message.
 */
package com.norsalia.users.exception;

public class InterfaceFailException extends Exception {
    public InterfaceFailException(String message) {
        super(message);
    }
}
