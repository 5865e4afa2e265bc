/*
 * Pairs one matched contact record with the list of highlight entries for the fields that matched;
 * setters store values unchecked and return this for chaining.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

/**
 * 通讯录检索结果
 */
public final class SearchResult {
    /**
     * 通讯录节点信息
     */
    private ContactInfo mNodeInfo;
    /**
     * 命中字段列表信息
     */
    private ArrayList<HighlightInfo> mHighlight;

    public SearchResult() {
        // A default instance holds a newly built ContactInfo and an empty list, so neither getter
        // returns null on it.
        mNodeInfo = new ContactInfo();
        mHighlight = new ArrayList<>();
    }

    public SearchResult(ContactInfo nodeInfo, ArrayList<HighlightInfo> highlight) {
        // Both arguments are stored by reference with no null check.
        mNodeInfo = nodeInfo;
        mHighlight = highlight;
    }

    @Override
    public String toString() {
        return "SearchResult{"
                + "nodeInfo=" + mNodeInfo + ","
                + "highlight=" + mHighlight
                + ",}";
    }

    /**
     * 通讯录节点信息
     */
    public ContactInfo getNodeInfo() {
        return mNodeInfo;
    }

    /**
     * 通讯录节点信息
     */
    public SearchResult setNodeInfo(ContactInfo nodeInfo) {
        mNodeInfo = nodeInfo;
        return this;
    }

    /**
     * 命中字段列表信息
     */
    public ArrayList<HighlightInfo> getHighlight() {
        return mHighlight;
    }

    /**
     * 命中字段列表信息
     */
    public SearchResult setHighlight(ArrayList<HighlightInfo> highlight) {
        mHighlight = highlight;
        return this;
    }
}
