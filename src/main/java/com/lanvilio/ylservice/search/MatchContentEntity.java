package com.lanvilio.ylservice.search;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个被关键词命中的字段：原文、命中类型（MatchType）与原文中命中的片段。
 */
public class MatchContentEntity {
    private String sourceContent;
    private int matchType;
    private List<String> matchContentList = new ArrayList<>();

    public String getSourceContent() {
        return sourceContent;
    }

    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public List<String> getMatchContentList() {
        return matchContentList;
    }

    public void setMatchContentList(List<String> matchContentList) {
        this.matchContentList = matchContentList;
    }
}
