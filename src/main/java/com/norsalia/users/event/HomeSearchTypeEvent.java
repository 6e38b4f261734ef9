/*
 * Event holding a scope as a number, parsed from a HomeSearchType code.
 */
package com.norsalia.users.event;

public class HomeSearchTypeEvent {
    private int type;

    public HomeSearchTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
