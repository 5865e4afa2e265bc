/*
 * Holds one room entry as thirteen mutable fields: eight strings and five ints. Values come from
 * either constructor or the chained setters and are read back through the getters. The id and
 * parentId strings can relate entries to each other, but nothing here resolves or checks that
 * relation. toString prints every field.
 */
package com.lanvilio.aqua.grand_account;

public final class RoomInfo {

  /**
   * Strings start empty and ints start at zero, so no getter on a fresh instance returns null.
   */
  public RoomInfo() {
    mPartyId = "";
    mId = "";
    mParentId = "";
    mIndex = 0;
    mDataId = "";
    mType = 0;
    mDataType = 0;
    mName = "";
    mNamePinyin = "";
    mNamePinyinForSearch = "";
    mNumber = "";
    mLocationType = 0;
    mRoomType = 0;
  }

  /**
   * Takes thirteen positional arguments in field order and checks none of them. Eight are String
   * and five are int, so swapping two of the same type compiles without error.
   */
  public RoomInfo(String partyId, String id, String parentId, int index, String dataId, int type,
      int dataType, String name, String namePinyin, String namePinyinForSearch, String number,
      int locationType, int roomType) {
    mPartyId = partyId;
    mId = id;
    mParentId = parentId;
    mIndex = index;
    mDataId = dataId;
    mType = type;
    mDataType = dataType;
    mName = name;
    mNamePinyin = namePinyin;
    mNamePinyinForSearch = namePinyinForSearch;
    mNumber = number;
    mLocationType = locationType;
    mRoomType = roomType;
  }

  /**
   * A default instance prints "RoomInfo{partyId=,id=,...,roomType=0,}". Empty strings show as
   * nothing after the equals sign.
   */
  public String toString() {
    return "RoomInfo{partyId=" + this.mPartyId + ",id=" + this.mId + ",parentId=" + this.mParentId
        + ",index=" + this.mIndex + ",dataId=" + this.mDataId + ",type=" + this.mType + ",dataType="
        + this.mDataType + ",name=" + this.mName + ",namePinyin=" + this.mNamePinyin
        + ",namePinyinForSearch=" + this.mNamePinyinForSearch + ",number=" + this.mNumber
        + ",locationType=" + this.mLocationType + ",roomType=" + this.mRoomType + ",}";
  }

  public String getPartyId() {
    return mPartyId;
  }

  public RoomInfo setPartyId(String partyId) {
    mPartyId = partyId;
    return this;
  }

  public String getId() {
    return mId;
  }

  public RoomInfo setId(String id) {
    mId = id;
    return this;
  }

  public String getParentId() {
    return mParentId;
  }

  public RoomInfo setParentId(String parentId) {
    mParentId = parentId;
    return this;
  }

  public int getIndex() {
    return mIndex;
  }

  /**
   * The index is stored as given. Nothing here checks its range or whether it is unique.
   */
  public RoomInfo setIndex(int index) {
    mIndex = index;
    return this;
  }

  public String getDataId() {
    return mDataId;
  }

  public RoomInfo setDataId(String dataId) {
    mDataId = dataId;
    return this;
  }

  public int getType() {
    return mType;
  }

  public RoomInfo setType(int type) {
    mType = type;
    return this;
  }

  public int getDataType() {
    return mDataType;
  }

  public RoomInfo setDataType(int dataType) {
    mDataType = dataType;
    return this;
  }

  public String getName() {
    return mName;
  }

  public RoomInfo setName(String name) {
    mName = name;
    return this;
  }

  public String getNamePinyin() {
    return mNamePinyin;
  }

  public RoomInfo setNamePinyin(String namePinyin) {
    mNamePinyin = namePinyin;
    return this;
  }

  public String getNamePinyinForSearch() {
    return mNamePinyinForSearch;
  }

  /**
   * This field is kept separate from namePinyin and name: setting one never updates the others. A
   * caller who renames a room must set all three to keep them consistent.
   */
  public RoomInfo setNamePinyinForSearch(String namePinyinForSearch) {
    mNamePinyinForSearch = namePinyinForSearch;
    return this;
  }

  public String getNumber() {
    return mNumber;
  }

  public RoomInfo setNumber(String number) {
    mNumber = number;
    return this;
  }

  public int getLocationType() {
    return mLocationType;
  }

  public RoomInfo setLocationType(int locationType) {
    mLocationType = locationType;
    return this;
  }

  public int getRoomType() {
    return mRoomType;
  }

  public RoomInfo setRoomType(int roomType) {
    mRoomType = roomType;
    return this;
  }

  private String mPartyId;

  private String mId;

  private String mParentId;

  private int mIndex;

  private String mDataId;

  private int mType;

  private int mDataType;

  private String mName;

  private String mNamePinyin;

  private String mNamePinyinForSearch;

  private String mNumber;

  private int mLocationType;

  private int mRoomType;
}
