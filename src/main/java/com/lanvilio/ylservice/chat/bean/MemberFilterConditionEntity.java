/*
 * Carries the filters for a session member query: a chatter id, a sort rule, lists of chat type
 * and member role codes, and two flags. The Builder fills the two lists and the two flags and
 * hands them to a new entity; chatter id and sort rule are set through setters. The parcel
 * constructor and readFromParcel read back the four values writeToParcel writes, in the same
 * order.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberFilterConditionEntity implements Parcelable {
    private ChatterIdEntity chatterId;
    //排序规则
    private int sortRule;
    //过滤会话成员条件类型集合
    private List<Integer> chatType;
    //成员身份过滤条件
    private List<Integer> memberFilterCondition;
    //是否只返回可以被搜索者移除的成员
    private boolean onlyGetCanRemoveMember = false;
    //是否需要填充联系人信息
    private boolean loadContactInfo = false;

    public MemberFilterConditionEntity() {
    }

    protected MemberFilterConditionEntity(Parcel in) {
        // The lists are created before readList, because readList appends into an existing list.
        // The read order must match writeToParcel.
        this.chatType = new ArrayList<Integer>();
        in.readList(this.chatType, Integer.class.getClassLoader());
        this.memberFilterCondition = new ArrayList<Integer>();
        in.readList(this.memberFilterCondition, Integer.class.getClassLoader());
        this.onlyGetCanRemoveMember = in.readByte() != 0;
        this.loadContactInfo = in.readByte() != 0;
    }

    public ChatterIdEntity getChatterId() {
        return chatterId;
    }

    public void setChatterId(ChatterIdEntity chatterId) {
        this.chatterId = chatterId;
    }

    public int getSortRule() {
        return sortRule;
    }

    public void setSortRule(int sortRule) {
        this.sortRule = sortRule;
    }

    public List<Integer> getChatType() {
        return chatType;
    }

    public void setChatType(List<Integer> chatType) {
        this.chatType = chatType;
    }

    public List<Integer> getMemberFilterCondition() {
        return memberFilterCondition;
    }

    public void setMemberFilterCondition(List<Integer> memberFilterCondition) {
        this.memberFilterCondition = memberFilterCondition;
    }

    public boolean isOnlyGetCanRemoveMember() {
        return onlyGetCanRemoveMember;
    }

    public void setOnlyGetCanRemoveMember(boolean onlyGetCanRemoveMember) {
        this.onlyGetCanRemoveMember = onlyGetCanRemoveMember;
    }

    public boolean isLoadContactInfo() {
        return loadContactInfo;
    }

    public void setLoadContactInfo(boolean loadContactInfo) {
        this.loadContactInfo = loadContactInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: chat types, then role conditions, then the two flags as bytes, 1 for true
        // and 0 for false.
        dest.writeList(this.chatType);
        dest.writeList(this.memberFilterCondition);
        dest.writeByte(this.onlyGetCanRemoveMember ? (byte) 1 : (byte) 0);
        dest.writeByte(this.loadContactInfo ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites the four parcelled values on an existing instance with fresh lists. Other fields
     * are left as they were.
     */
    public void readFromParcel(Parcel parcel) {
        this.chatType = new ArrayList<Integer>();
        parcel.readList(this.chatType, Integer.class.getClassLoader());
        this.memberFilterCondition = new ArrayList<Integer>();
        parcel.readList(this.memberFilterCondition, Integer.class.getClassLoader());
        this.onlyGetCanRemoveMember = parcel.readByte() != 0;
        this.loadContactInfo = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<MemberFilterConditionEntity> CREATOR = new Parcelable.Creator<MemberFilterConditionEntity>() {
        @Override
        public MemberFilterConditionEntity createFromParcel(Parcel source) {
            return new MemberFilterConditionEntity(source);
        }

        @Override
        public MemberFilterConditionEntity[] newArray(int size) {
            return new MemberFilterConditionEntity[size];
        }
    };

    /**
     * Lists start empty and both flags start false, so build() with no other calls gives empty
     * filter lists rather than null.
     */
    public static class Builder {
        private final List<Integer> chatType = new ArrayList<>();
        private final List<Integer> memberFilterCondition = new ArrayList<>();
        private boolean onlyGetCanRemoveMember;
        private boolean loadContactInfo = false;

        public Builder addChatType(int type) {
            chatType.add(type);
            return this;
        }

        /**
         * Role codes go into memberFilterCondition. The same code added twice is kept twice.
         */
        public Builder addRoleType(int roleType) {
            memberFilterCondition.add(roleType);
            return this;
        }

        public Builder setOnlyGetCanRemoveMember(boolean onlyGetCanRemoveMember) {
            this.onlyGetCanRemoveMember = onlyGetCanRemoveMember;
            return this;
        }

        public Builder setLoadContactInfo(boolean loadContactInfo) {
            this.loadContactInfo = loadContactInfo;
            return this;
        }

        /**
         * The entity receives the Builder's own list objects, not copies. Adding to the Builder
         * after build() therefore also changes entities already built, and two builds from one
         * Builder share the same lists.
         */
        public MemberFilterConditionEntity build() {
            MemberFilterConditionEntity entity = new MemberFilterConditionEntity();
            entity.setChatType(chatType);
            entity.setMemberFilterCondition(memberFilterCondition);
            entity.setOnlyGetCanRemoveMember(onlyGetCanRemoveMember);
            entity.setLoadContactInfo(loadContactInfo);
            return entity;
        }
    }
}
