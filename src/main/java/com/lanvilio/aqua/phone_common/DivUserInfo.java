/*
 * Mutable holder that pairs an int type with a list of UserData entries. Every setter returns
 * this, so calls can be chained, and toString prints both fields.
 */
package com.lanvilio.aqua.phone_common;

import java.util.ArrayList;

public final class DivUserInfo {
    private int type;
    private ArrayList<UserData> users;

    /**
     * 构造函数
     */
    public DivUserInfo(){
        this.type = 0;
        // The no-argument form starts with an empty list, so getUsers returns a non-null list
        // until setUsers replaces it.
        this.users = new ArrayList<>();
    }

    /**
     *构造函数
     *
     * @param type  整型数据
     * @param users  UserData
     */
    public DivUserInfo(int type, ArrayList<UserData> users){
        this.type = type;
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up here, and a null argument is kept as null.
        this.users = users;
    }


    @Override
    public String toString() {
        return "DivUserInfo{" +
                "type=" + type +"," +
                "users=" + users +"," +
                "}";
    }

    /**
     * 获取整型数据
     *
     * @return 整型数据
     */
    public int getType() {
        return type;
    }

    /**
     * @param type 整型数据
    * @return DivUserInfo
     */
    public DivUserInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ArrayList<UserData> getUsers() {
        return users;
    }

    public DivUserInfo setUsers(ArrayList<UserData> users) {
        this.users = users;
        return this;
    }
}
