/*
 * Holds the attributes of a personal contact node, group or member alike: pid, name, company name,
 * email, four phone-number lists, account, node type, count, index and pinyin. It is the info
 * argument of addGroup, editGroup, addMember and editMember and the element of batchAddMembers'
 * list, and it is the detail carried by the node, change-node and change-notification classes. The
 * default constructor sets strings to empty, lists to new empty lists and numbers to 0, so a
 * default instance has no nulls. The full constructor and the setters take any value, null
 * included, without checks.
 */
package com.lanvilio.aqua.personal_contact;

import java.util.ArrayList;

public final class PersonalContactDetailInfo {

    private String mPid;
    private String mName;
    private String mEnterpriseName;
    private String mEmail;
    /**
     * The four phone lists are each kept by reference, and each getter returns the stored list
     * itself, so adding a number to the list from getMobiles changes this object directly.
     */
    private ArrayList<String> mWorkPhones;
    private ArrayList<String> mMobiles;
    private ArrayList<String> mFamilyPhones;
    private ArrayList<String> mFax;
    private String mAccount;
    /**
     * 0 in a default instance, which equals PersonalNodeType.Undefined.
     */
    private int mNodeType;
    /**
     * Count is an int and index a long, both 0 by default, and neither is checked against the
     * lists or any range.
     */
    private int mCount;
    private long mIndex;
    private String mPinyin;
    
    public PersonalContactDetailInfo() {
        mPid = "";
        mName = "";
        mEnterpriseName = "";
        mEmail = "";
        mWorkPhones = new ArrayList<>();
        mMobiles = new ArrayList<>();
        mFamilyPhones = new ArrayList<>();
        mFax = new ArrayList<>();
        mAccount = "";
        mNodeType = 0;
        mCount = 0;
        mIndex = 0;
        mPinyin = "";
    }
    
    /**
     * Takes all thirteen values in declaration order; strings and lists are stored as passed, with
     * no copy and no null check.
     */
    public PersonalContactDetailInfo(String pid,String name,String enterpriseName,String email,ArrayList<String> workPhones,ArrayList<String> mobiles,ArrayList<String> familyPhones,ArrayList<String> fax,String account,int nodeType,int count,long index,String pinyin) {
        mPid = pid;
        mName = name;
        mEnterpriseName = enterpriseName;
        mEmail = email;
        mWorkPhones = workPhones;
        mMobiles = mobiles;
        mFamilyPhones = familyPhones;
        mFax = fax;
        mAccount = account;
        mNodeType = nodeType;
        mCount = count;
        mIndex = index;
        mPinyin = pinyin;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Lists print through ArrayList.toString, so a default instance shows
        // workPhones=[],mobiles=[], and so on. Each field, the last one too, is followed by a
        // comma.
        sb.append("PersonalContactDetailInfo{").append("pid=").append(mPid).append(",").append("name=").append(mName).append(",").append("enterpriseName=").append(mEnterpriseName).append(",").append("email=").append(mEmail).append(",").append("workPhones=").append(mWorkPhones).append(",").append("mobiles=").append(mMobiles).append(",").append("familyPhones=").append(mFamilyPhones).append(",").append("fax=").append(mFax).append(",").append("account=").append(mAccount).append(",").append("nodeType=").append(mNodeType).append(",").append("count=").append(mCount).append(",").append("index=").append(mIndex).append(",").append("pinyin=").append(mPinyin).append(",").append("}");
        return sb.toString();
    }
    
    public String getPid() {
        return mPid;
    }
    
    public PersonalContactDetailInfo setPid(String val) {
        mPid = val;
        return this;
    }
    
    public String getName() {
        return mName;
    }
    
    public PersonalContactDetailInfo setName(String val) {
        mName = val;
        return this;
    }
    
    public String getEnterpriseName() {
        return mEnterpriseName;
    }
    
    public PersonalContactDetailInfo setEnterpriseName(String val) {
        mEnterpriseName = val;
        return this;
    }
    
    public String getEmail() {
        return mEmail;
    }
    
    public PersonalContactDetailInfo setEmail(String val) {
        mEmail = val;
        return this;
    }
    
    public ArrayList<String> getWorkPhones() {
        return mWorkPhones;
    }
    
    /**
     * Replaces the list reference instead of copying elements into the current list, so a list
     * obtained earlier from getWorkPhones no longer belongs to this object; the same holds for the
     * mobiles, family-phone and fax setters.
     */
    public PersonalContactDetailInfo setWorkPhones(ArrayList<String> val) {
        mWorkPhones = val;
        return this;
    }
    
    public ArrayList<String> getMobiles() {
        return mMobiles;
    }
    
    public PersonalContactDetailInfo setMobiles(ArrayList<String> val) {
        mMobiles = val;
        return this;
    }
    
    public ArrayList<String> getFamilyPhones() {
        return mFamilyPhones;
    }
    
    public PersonalContactDetailInfo setFamilyPhones(ArrayList<String> val) {
        mFamilyPhones = val;
        return this;
    }
    
    public ArrayList<String> getFax() {
        return mFax;
    }
    
    public PersonalContactDetailInfo setFax(ArrayList<String> val) {
        mFax = val;
        return this;
    }
    
    public String getAccount() {
        return mAccount;
    }
    
    public PersonalContactDetailInfo setAccount(String val) {
        mAccount = val;
        return this;
    }
    
    public int getNodeType() {
        return mNodeType;
    }
    
    public PersonalContactDetailInfo setNodeType(int val) {
        mNodeType = val;
        return this;
    }
    
    public int getCount() {
        return mCount;
    }
    
    public PersonalContactDetailInfo setCount(int val) {
        mCount = val;
        return this;
    }
    
    public long getIndex() {
        return mIndex;
    }
    
    public PersonalContactDetailInfo setIndex(long val) {
        mIndex = val;
        return this;
    }
    
    public String getPinyin() {
        return mPinyin;
    }
    
    public PersonalContactDetailInfo setPinyin(String val) {
        mPinyin = val;
        return this;
    }
}
