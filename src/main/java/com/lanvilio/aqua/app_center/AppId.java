/*
 * Names an app by an id string plus an AppIdType code telling which kind of id it is; AppCenter
 * lookups such as getAppInfo take it. Setters return this for chaining.
 */
package com.lanvilio.aqua.app_center;

import androidx.annotation.NonNull;

final public class AppId {

    private String mId;
    @AppIdType
    private int mIdType;

    /**
     * Defaults to an empty id and type -1, which is AppIdType.Invalid.
     */
    public AppId() {
        mId = "";
        mIdType = -1;
    }

    /**
     * Stores both values as given; the IntDef on idType is checked only by lint.
     */
    public AppId(String id, @AppIdType int idType) {
        mId = id;
        mIdType = idType;
    }

    @NonNull
    public String toString() {
        return "AppId{id=" + mId + ",idType=" + mIdType + ",}";
    }

    public String getId() {
        return mId;
    }

    public AppId setId(String id) {
        mId = id;
        return this;
    }

    @AppIdType
    public int getIdType() {
        return mIdType;
    }

    public AppId setIdType(@AppIdType int idType) {
        mIdType = idType;
        return this;
    }

}
