/*
 * Shared data for group notifications: the acting member, the members acted on, the member total,
 * the admin name and the actor's role, all parceled in one fixed order. Each subclass here calls
 * super first in both writeToParcel and its Parcel constructor, then appends its own fields. The
 * seven base fields therefore lead every payload, and the CREATOR of each subclass rebuilds them
 * through this constructor.
 */
package com.lanvilio.ylservice.chat.bean.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylcontact.datamode.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsGroupNotify implements Parcelable {
    private String mOperateId;             //操作者Id
    private ContactEntity mOperate;        //操作者个人信息
    private List<String> mBeOperateId;     //被操作者Ids
    private List<ContactEntity> mBeOperate;//被操作者个人信息列表
    private int mTotalNum;                 //群成员总数
    private String mOperateName;           //群管理名字
    private int mRole = 0;                   //操作者的角色

    public String getOperateId() {
        return mOperateId;
    }

    public void setOperateId(String operateId) {
        mOperateId = operateId;
    }

    public ContactEntity getOperate() {
        return mOperate;
    }

    public void setOperate(ContactEntity operate) {
        mOperate = operate;
    }

    public List<String> getBeOperateId() {
        return mBeOperateId;
    }

    public void setBeOperateId(List<String> beOperateId) {
        mBeOperateId = beOperateId;
    }

    public List<ContactEntity> getBeOperate() {
        return mBeOperate;
    }

    public void setBeOperate(List<ContactEntity> beOperate) {
        mBeOperate = beOperate;
    }

    public int getTotalNum() {
        return mTotalNum;
    }

    public void setTotalNum(int totalNum) {
        mTotalNum = totalNum;
    }

    public String getOperateName() {
        return mOperateName;
    }

    public void setOperateName(String operateName) {
        mOperateName = operateName;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; moving any write shifts
        // every later read onto the wrong value.
        dest.writeString(this.mOperateId);
        dest.writeParcelable(this.mOperate, flags);
        dest.writeStringList(this.mBeOperateId);
        // writeList stores each ContactEntity with its class, so readList can rebuild it with the
        // ContactEntity class loader.
        dest.writeList(this.mBeOperate);
        dest.writeInt(this.mTotalNum);
        dest.writeString(this.mOperateName);
        dest.writeInt(this.mRole);
    }

    public AbsGroupNotify() {
    }

    protected AbsGroupNotify(Parcel in) {
        this.mOperateId = in.readString();
        this.mOperate = in.readParcelable(ContactEntity.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so null stays distinct
        // from empty.
        this.mBeOperateId = in.createStringArrayList();
        // readList fills an existing list, so a fresh one is created first; a null mBeOperate that
        // was written comes back as an empty list, not null.
        this.mBeOperate = new ArrayList<>();
        in.readList(this.mBeOperate, ContactEntity.class.getClassLoader());
        this.mTotalNum = in.readInt();
        this.mOperateName = in.readString();
        this.mRole = in.readInt();
    }
}
