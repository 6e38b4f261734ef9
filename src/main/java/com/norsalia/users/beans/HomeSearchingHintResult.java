/*
 * Hint search payload: the hints that fill a result list.
 */
package com.norsalia.users.beans;

import java.util.List;

public class HomeSearchingHintResult {
    private List<HomeSearchingHint> list;

    public List<HomeSearchingHint> getList() {
        return list;
    }
}
