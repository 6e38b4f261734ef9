/*
 * Bus event naming the index of the result tab to show.
 */
package com.norsalia.users.beans;

public class SetTabBean {
    public int type;

    public SetTabBean(int type) {
        this.type = type;
    }
}
