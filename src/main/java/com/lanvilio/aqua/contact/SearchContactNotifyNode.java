/*
 * Mutable record for one contact search hit: ten strings (id, name, search key, mobile, extension,
 * email, title, account, room position, alias), a list of custom field strings, three int codes
 * and two flags. Strings start empty, the list as a new empty ArrayList, roomType at -1, type and
 * op at 0 and both flags false. Values come in through the sixteen-argument constructor or the
 * chained setters, each storing what it is given without checks.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class SearchContactNotifyNode {

    private String      mId = "";
    private String      mName = "";
    private String      mSearchKey = "";
    private String      mMobile = "";
    private String      mPhoneExtension = "";
    private String      mEmail = "";
    private String      mTitle = "";
    private String      mAccount = "";
    private String      mRoomPosition = "";
    private String      mAlias = "";
    /**
     * Starts as this object's own empty list; the constructor and setCustomFields store the
     * caller's list itself, and getCustomFields returns it, so edits through either side are
     * shared.
     */
    private ArrayList<String>   mCustomFields = new ArrayList<>();
    /**
     * Defaults to -1, equal to RoomType.None, while type and op default to 0; a 0 default here
     * would instead equal RoomType.GeneralRoom.
     */
    private int         mRoomType = -1;
    private int         mType = 0;
    private int         mOp = 0;
    private boolean     mIsOutOfAuthority = false;
    private boolean     mIsInvalid = false;

    public SearchContactNotifyNode() {

    }

    /**
     * Arguments follow field declaration order exactly: ten strings, then customFields, then
     * roomType, type and op, then the two flags. Because the three ints sit side by side, swapping
     * them still compiles, so keep this order when calling.
     */
    public SearchContactNotifyNode(String id, String name, String searchKey, String mobile, String phoneExtension, String email, String title, String account, String roomPosition, String alias, ArrayList<String> customFields, int roomType, int type, int op, boolean isOutOfAuthority, boolean isInvalid) {
        this.mId = id;
        this.mName = name;
        this.mSearchKey = searchKey;
        this.mMobile = mobile;
        this.mPhoneExtension = phoneExtension;
        this.mEmail = email;
        this.mTitle = title;
        this.mAccount = account;
        this.mRoomPosition = roomPosition;
        this.mAlias = alias;
        this.mCustomFields = customFields;
        this.mRoomType = roomType;
        this.mType = type;
        this.mOp = op;
        this.mIsOutOfAuthority = isOutOfAuthority;
        this.mIsInvalid = isInvalid;
    }

    @Override
    public String toString(){
        // Prints all sixteen fields in declaration order, each followed by a comma; customFields
        // appears in ArrayList form such as [a, b], and a default node ends with
        // "roomType=-1,type=0,op=0,isOutOfAuthority=false,isInvalid=false,}".
        return "SearchContactNotifyNode{"
                + "id="
                + this.mId
                + ","
                + "name="
                + this.mName
                + ","
                + "searchKey="
                + this.mSearchKey
                + ","
                + "mobile="
                + this.mMobile
                + ","
                + "phoneExtension="
                + this.mPhoneExtension
                + ","
                + "email="
                + this.mEmail
                + ","
                + "title="
                + this.mTitle
                + ","
                + "account="
                + this.mAccount
                + ","
                + "roomPosition="
                + this.mRoomPosition
                + ","
                + "alias="
                + this.mAlias
                + ","
                + "customFields="
                + this.mCustomFields
                + ","
                + "roomType="
                + this.mRoomType
                + ","
                + "type="
                + this.mType
                + ","
                + "op="
                + this.mOp
                + ","
                + "isOutOfAuthority="
                + this.mIsOutOfAuthority
                + ","
                + "isInvalid="
                + this.mIsInvalid
                + ","
                + "}";
    }

    public String getId() {
        return mId;
    }

    public SearchContactNotifyNode setId(String id) {
        this.mId = id;
        return this;
    }

    public String getName() {
        return mName;
    }

    public SearchContactNotifyNode setName(String name) {
        this.mName = name;
        return this;
    }

    public String getSearchKey() {
        return mSearchKey;
    }

    public SearchContactNotifyNode setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
        return this;
    }

    public String getMobile() {
        return mMobile;
    }

    public SearchContactNotifyNode setMobile(String mobile) {
        this.mMobile = mobile;
        return this;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public SearchContactNotifyNode setPhoneExtension(String phoneExtension) {
        this.mPhoneExtension = phoneExtension;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public SearchContactNotifyNode setEmail(String email) {
        this.mEmail = email;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public SearchContactNotifyNode setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public SearchContactNotifyNode setAccount(String account) {
        this.mAccount = account;
        return this;
    }

    public String getRoomPosition() {
        return mRoomPosition;
    }

    public SearchContactNotifyNode setRoomPosition(String roomPosition) {
        this.mRoomPosition = roomPosition;
        return this;
    }

    public String getAlias() {
        return mAlias;
    }

    public SearchContactNotifyNode setAlias(String alias) {
        this.mAlias = alias;
        return this;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<String> getCustomFields() {
        return mCustomFields;
    }

    public SearchContactNotifyNode setCustomFields(ArrayList<String> customFields) {
        this.mCustomFields = customFields;
        return this;
    }

    public int getRoomType() {
        return mRoomType;
    }

    /**
     * Accepts any int, including values outside the RoomType constants, since nothing checks it.
     */
    public SearchContactNotifyNode setRoomType(int roomType) {
        this.mRoomType = roomType;
        return this;
    }

    public int getType() {
        return mType;
    }

    public SearchContactNotifyNode setType(int type) {
        this.mType = type;
        return this;
    }

    public int getOp() {
        return mOp;
    }

    public SearchContactNotifyNode setOp(int op) {
        this.mOp = op;
        return this;
    }

    /**
     * The boolean getters keep the get prefix with the is-named field, so the accessor is
     * getIsOutOfAuthority rather than isOutOfAuthority.
     */
    public boolean getIsOutOfAuthority() {
        return mIsOutOfAuthority;
    }

    public SearchContactNotifyNode setIsOutOfAuthority(boolean isOutOfAuthority) {
        this.mIsOutOfAuthority = isOutOfAuthority;
        return this;
    }

    public boolean getIsInvalid() {
        return mIsInvalid;
    }

    public SearchContactNotifyNode setIsInvalid(boolean isInvalid) {
        this.mIsInvalid = isInvalid;
        return this;
    }

}
