/*
 * Holds one chat member's account id and member-type code, and turns the raw type numbers from the
 * lower layer into ChatterType values through setChatterType. setType stores a value that is
 * already a ChatterType unchanged, so raw codes must go through setChatterType instead.
 */
package com.lanvilio.ylservice.chat.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatterIdEntity {

    /**
     * 聊天成员账号组
     */
    private String chatterId;

    /**
     * 聊天成员类型
     */
    @ChatterType
    private int type;

    public String getChatterId() {
        return chatterId;
    }

    public void setChatterId(String chatterId) {
        this.chatterId = chatterId;
    }

    @ChatterType
    public int getType() {
        return type;
    }

    public void setType(@ChatterType int type) {
        this.type = type;
    }

    /**
     * 将底层聊天成员类型值转换为ChatterType
     */
    public void setChatterType(int type) {
        // Raw codes and ChatterType values differ: raw 1 becomes Staff (1), raw 2 becomes Manager
        // (4), raw 7 becomes ServiceAccountRobot (3), raw 8 becomes ApplicationRobot (2) and raw
        // 13 becomes WebHookRobot (5). Any other code, such as 0 or 3, becomes None.
        switch (type) {
            case 1:
                this.type = ChatterType.Staff;
                break;
            case 2:
                this.type = ChatterType.Manager;
                break;
            case 7:
                this.type = ChatterType.ServiceAccountRobot;
                break;
            case 8:
                this.type = ChatterType.ApplicationRobot;
                break;
            case 13:
                this.type = ChatterType.WebHookRobot;
                break;
            default:
                this.type = ChatterType.None;
        }
    }

    /**
     * With source retention the annotation only guides lint; at runtime any int can still be
     * stored in the field.
     */
    @IntDef({ChatterType.None, ChatterType.ApplicationRobot, ChatterType.ServiceAccountRobot, ChatterType.Staff, ChatterType.Manager,
            ChatterType.WebHookRobot})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatterType {
        int None = 0;
        int Staff = 1;
        int ApplicationRobot = 2;
        int ServiceAccountRobot = 3;
        int Manager = 4;
        int WebHookRobot = 5;
    }
}
