package com.lanvilio.ylservice.search;

import java.util.List;

/**
 * 联系人搜索条件：以空格分隔的关键词与要搜索的节点类型（ContactNodeType）。
 */
public class SearchContactsFilterCondition {
    private String searchKeys;
    private List<Integer> contactNodeTypeList;

    public SearchContactsFilterCondition(String searchKeys, List<Integer> contactNodeTypeList) {
        this.searchKeys = searchKeys;
        this.contactNodeTypeList = contactNodeTypeList;
    }

    public String getSearchKeys() {
        return searchKeys;
    }

    public List<Integer> getContactNodeTypeList() {
        return contactNodeTypeList;
    }
}
