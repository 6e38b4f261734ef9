/*
 * Search scopes, each pairing a display name with the code sent to the server; codes don't follow
 * declaration order, so SHOP has code 3 but ordinal 5.
 */
package com.norsalia.users.beans;

// 搜索范围；声明顺序即结果页的标签顺序
public enum HomeSearchType {
    ALL("全部", "0"), WAIMAI("外卖", "1"), GROUP("团购", "2"), COLLAGE("拼团", "4"),
    CHOP_DOWN_PRICE("砍价", "5"), SHOP("商城", "3");

    private String typeName;
    private String type;

    HomeSearchType(String typeName, String type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    /**
     * Null or unknown codes give ALL, e.g. of("9") returns ALL.
     */
    public static HomeSearchType of(String type) {
        for (HomeSearchType searchType : values()) {
            if (searchType.type.equals(type)) {
                return searchType;
            }
        }
        return ALL;
    }
}
