/*
 * Bus event bundling a scope code, a type id and the words for a search, fixed at construction and
 * read through getters.
 */
package com.norsalia.users.event;

public class HomeSearchEvent {
    private String type;
    private String typeId;
    private String searchWords;

    public HomeSearchEvent(String type, String typeId, String searchWords) {
        this.type = type;
        this.typeId = typeId;
        this.searchWords = searchWords;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getSearchWords() {
        return searchWords;
    }
}
