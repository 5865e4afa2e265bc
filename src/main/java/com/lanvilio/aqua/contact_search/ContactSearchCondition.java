/*
 * Bundles the inputs of a contact search: keywords, node type codes, personal node types, a match
 * mode, status codes and search field codes. The code lists hold Data objects, each boxing one
 * int, since an ArrayList cannot hold primitive ints. Setters return this for chaining, and
 * getters and the full constructor share list objects with the caller rather than copying them.
 */
package com.lanvilio.aqua.contact_search;

import com.lanvilio.aqua.personal_contact.PersonalNodeType;

import java.util.ArrayList;

public final class ContactSearchCondition {
    private ArrayList<String> mKeywords; //关键字列表，目前仅支持1个关键字的匹配
    private ArrayList<ContactSearchNodeType.Data> mNodeTypes; //需要搜索的节点类型，取值 ContactSearchNodeType枚举
    private ArrayList<PersonalNodeType.Data> mPersonalNodeTypes; // 需要搜索的个人属性
    private int mMatchType; // 匹配类型，取值 ContactMatchType 枚举
    private ArrayList<ContactStatusType.Data> mStatusType; // 搜索的身份类型，取值 ContactStatusType 枚举
    private ArrayList<ContactSearchField.Data> mSearchFields; // 匹配哪些字段，取值 ContactSearchField 枚举, 不设置则全字段匹配

    /**
     * Starts with every list empty rather than null and match type 0, which is
     * ContactMatchType.Normal.
     */
    public ContactSearchCondition() {
        mKeywords = new ArrayList<>();
        mNodeTypes = new ArrayList<>();
        mPersonalNodeTypes = new ArrayList<>();
        mMatchType = 0;
        mStatusType = new ArrayList<>();
        mSearchFields = new ArrayList<>();
    }

    /**
     * Each list is stored as passed, without a copy, and a null argument leaves that field null;
     * arguments follow field order: keywords, node types, personal node types, match type, status
     * types, search fields.
     */
    public ContactSearchCondition(ArrayList<String> keywords,
                                  ArrayList<ContactSearchNodeType.Data> nodeTypes,
                                  ArrayList<PersonalNodeType.Data> personalNodeTypes,
                                  int matchType,
                                  ArrayList<ContactStatusType.Data> statusType,
                                  ArrayList<ContactSearchField.Data> searchFields) {
        mKeywords = keywords;
        mNodeTypes = nodeTypes;
        mPersonalNodeTypes = personalNodeTypes;
        mMatchType = matchType;
        mStatusType = statusType;
        mSearchFields = searchFields;
    }

    public String toString() {
        return "ContactSearchCondition{" +
                "keywords=" + mKeywords + "," +
                "nodeTypes=" + mNodeTypes + "," +
                "personalNodeTypes=" + mPersonalNodeTypes + "," +
                "matchType=" + mMatchType + "," +
                "statusType=" + mStatusType + "," +
                "searchFields=" + mSearchFields + "," +
                "}";
    }

    /**
     * Returns the live keyword list, so a caller can add a keyword through it instead of calling
     * setKeywords.
     */
    public ArrayList<String> getKeywords() { return this.mKeywords; }

    public ContactSearchCondition setKeywords(ArrayList<String> keywords) { this.mKeywords = keywords; return this; }

    public ArrayList<ContactSearchNodeType.Data> getNodeTypes() { return this.mNodeTypes; }

    /**
     * For a staff-only search, pass a list holding new
     * ContactSearchNodeType.Data(ContactSearchNodeType.Staff), which stores a one-element list
     * carrying code 3.
     */
    public ContactSearchCondition setNodeTypes(ArrayList<ContactSearchNodeType.Data> nodeTypes) { this.mNodeTypes = nodeTypes; return this; }

    public ArrayList<PersonalNodeType.Data> getPersonalNodeTypes() { return this.mPersonalNodeTypes; }

    public ContactSearchCondition setPersonalNodeTypes(ArrayList<PersonalNodeType.Data> personalNodeTypes) { this.mPersonalNodeTypes = personalNodeTypes; return this; }

    public int getMatchType() { return this.mMatchType; }

    /**
     * Takes a raw int; nothing here checks that it is one of the ContactMatchType codes 0 to 3.
     */
    public ContactSearchCondition setMatchType(int matchType) { this.mMatchType = matchType; return this; }

    public ArrayList<ContactStatusType.Data> getStatusType() { return this.mStatusType; }

    public ContactSearchCondition setStatusType(ArrayList<ContactStatusType.Data> statusType) { this.mStatusType = statusType; return this; }

    public ArrayList<ContactSearchField.Data> getSearchFields() { return this.mSearchFields; }

    /**
     * Codes come from ContactSearchField, e.g. a list holding Data(ContactSearchField.Email)
     * carries code 7.
     */
    public ContactSearchCondition setSearchFields(ArrayList<ContactSearchField.Data> searchFields) { this.mSearchFields = searchFields; return this; }

}
