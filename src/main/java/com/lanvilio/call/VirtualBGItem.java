/*
 * Holds one background choice for VirtualBGAdapter: a type constant that picks how the cell is
 * drawn, plus a resource id, image path, icon path, description and an original flag. It is
 * Parcelable; writeToParcel and the Parcel constructor handle the same fields in the same order.
 */
package com.lanvilio.call;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 虚拟背景图片实体
 */
public class VirtualBGItem implements Parcelable {
    /**
     * Values match the branches in VirtualBGAdapter.onBindViewHolder, where PICTURE_TYPE_BAN falls
     * into the final else.
     */
    public final static int PICTURE_TYPE_DEFAULT = 0;
    public final static int PICTURE_TYPE_LOAD = 1;
    public final static int PICTURE_TYPE_ADD = 2;
    public final static int PICTURE_TYPE_BAN = 3;
    public final static int PICTURE_TYPE_VIRTUAL = 4;
    public final static int PICTURE_TYPE_BEAUTY = 5;
    public final static int PICTURE_TYPE_AVATAR = 6;

    //0默认图片　1本地加载　2添加按钮,3禁止按钮,4虚拟背景, 5 美颜, 6 头像
    private int mType;

    //图片资源id
    private int mResId;

    //图片路径
    private String mImagePath = "";

    //图标路径
    private String mIconPath;

    //原始图片路径
    private Uri mOriginalPath;

    //描述
    private String mDescribe = "";

    //是否是原始背景图片
    private boolean mOriginal;


    /**
     * Leaves type at 0 (PICTURE_TYPE_DEFAULT) and resource id at 0, with image path and
     * description empty and icon path null.
     */
    public VirtualBGItem() {
    }

    public VirtualBGItem(int type, int resId) {
        mType = type;
        mResId = resId;
    }

    protected VirtualBGItem(Parcel in) {
        // Reads in the exact order writeToParcel writes; adding a field means changing both in
        // step, or every later field shifts.
        mType = in.readInt();
        mResId = in.readInt();
        mImagePath = in.readString();
        mIconPath = in.readString();
        mDescribe = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        mOriginal = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getOriginalPath() {
        return mOriginalPath;
    }

    public void setOriginalPath(Uri selected) {
        mOriginalPath = selected;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getResId() {
        return mResId;
    }

    public void setResId(int resId) {
        mResId = resId;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public void setIconPath(String iconPath) {
        mIconPath = iconPath;
    }

    public String getDescribe() {
        return mDescribe;
    }

    public void setDescribe(String describe) {
        mDescribe = describe;
    }

    public boolean isOriginal() {
        return mOriginal;
    }

    public void setOriginal(boolean original) {
        mOriginal = original;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mResId);
        dest.writeString(mImagePath);
        dest.writeString(mIconPath);
        dest.writeString(mDescribe);
        dest.writeByte(mOriginal ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Android to rebuild items and arrays of items from a Parcel.
     */
    public static final Creator<VirtualBGItem> CREATOR = new Creator<VirtualBGItem>() {
        @Override
        public VirtualBGItem createFromParcel(Parcel in) {
            return new VirtualBGItem(in);
        }

        @Override
        public VirtualBGItem[] newArray(int size) {
            return new VirtualBGItem[size];
        }
    };

    @Override
    public String toString() {
        // Only type and image path are included.
        return "VirtualBGItem{" +
                "mType=" + mType +
                ", mImagePath='" + mImagePath + '\'' +
                '}';
    }
}
