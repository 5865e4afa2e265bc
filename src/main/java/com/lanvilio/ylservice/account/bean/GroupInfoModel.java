package com.lanvilio.ylservice.account.bean;

/**
 * 账号所属分组：名称、搜索用拼音与 uid。
 */
public class GroupInfoModel {
    private String name;
    private String namePinyinForSearch;
    private String uid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePinyinForSearch() {
        return namePinyinForSearch;
    }

    public void setNamePinyinForSearch(String namePinyinForSearch) {
        this.namePinyinForSearch = namePinyinForSearch;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
