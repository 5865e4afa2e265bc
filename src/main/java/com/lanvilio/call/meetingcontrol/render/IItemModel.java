/*
 * Base model for every row in the member list, carrying user id, optional parent user id, row type
 * and load status; setters return this so calls can be chained.
 */
package com.lanvilio.call.meetingcontrol.render;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class IItemModel {
    /**
     * 成员項的子Model
     */
    public static final int TYPE_LOBBY = 0;
    public static final int TYPE_PARTICIPANT = 1;
    public static final int TYPE_AUDIENCE = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_UNJOINED = 4;
    public static final int TYPE_COUNT = 99;

    public static final int STATUS_LOAD_PRE = 0;
    public static final int STATUS_LOAD_SUCCESS = 1;
    public static final int STATUS_LOAD_FAIL = 2;
    public static final int STATUS_LOADING = 3;

    /**
     * Zero by default; member rows treat any nonzero parent as a child entry whose mic icon
     * follows its audio device.
     */
    private int mParentUserId;
    protected int mUserId;
    protected int mItemType;
    /**
     * New items start in the pre-load state until a load status is set.
     */
    protected int mLoadStatus = STATUS_LOAD_PRE;

    public int getParentUserId() {
        return mParentUserId;
    }

    public IItemModel setParentUserId(int mParentUserId) {
        this.mParentUserId = mParentUserId;
        return this;
    }

    public int getUserId() {
        return mUserId;
    }

    public IItemModel setUserId(int mUserId) {
        this.mUserId = mUserId;
        return this;
    }

    public int getItemType() {
        return mItemType;
    }

    public IItemModel setItemType(int mItemType) {
        this.mItemType = mItemType;
        return this;
    }

    public int getLoadStatus() {
        return mLoadStatus;
    }

    public IItemModel setLoadStatus(int mLoadStatus) {
        this.mLoadStatus = mLoadStatus;
        return this;
    }

    /**
     * Source-only retention: the annotation lets lint check status arguments but leaves nothing at
     * runtime.
     */
    @IntDef(value = {STATUS_LOAD_PRE, STATUS_LOAD_SUCCESS, STATUS_LOAD_FAIL, STATUS_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadStatus {
    }

}
