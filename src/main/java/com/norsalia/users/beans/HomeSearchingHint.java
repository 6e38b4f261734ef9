/*
 * A search hint as parsed from the server: its name is shown in lists and its type is read as a
 * HomeSearchType code.
 */
package com.norsalia.users.beans;

public class HomeSearchingHint {
    private String type;
    private String typeId;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
