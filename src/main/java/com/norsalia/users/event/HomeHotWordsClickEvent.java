/*
 * Bus event carrying the word of a tapped history row.
 */
package com.norsalia.users.event;

public class HomeHotWordsClickEvent {
    private String word;

    public HomeHotWordsClickEvent(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
